package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import in.taldanex.app.activity.productModule.ProductDetailPage;

/**
 * The short link of the product page's "share": when it is ready the share sheet opens with the
 * product name and the link.
 */
public final class ActivityResultCallback implements OnCompleteListener<Uri> {
    public final int kind;
    public final ProductDetailPage page;

    public ActivityResultCallback(ProductDetailPage page, int kind) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public void onComplete(@NonNull Task<Uri> task) {
        page.hideLoading();
        if (task.isSuccessful() && task.getResult() != null) {
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, page.productName + "\n" + task.getResult());
            page.startActivity(Intent.createChooser(share, "Share"));
        }
    }
}
