package app.callbacks;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import in.taldanex.app.activity.productModule.ProductDetailPage;

/**
 * The short link of the product page's "share": when it is ready the share sheet opens with the
 * product name and the link.
 */
public final class ActivityResultCallback implements OnCompleteListener<ShortDynamicLink> {
    public final int kind;
    public final ProductDetailPage page;

    public ActivityResultCallback(ProductDetailPage page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
        page.hideLoading();
        if (task.isSuccessful() && task.getResult() != null) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, page.productName + "\n" + task.getResult().getShortLink());
            page.startActivity(Intent.createChooser(share, "Share"));
        }
    }
}
