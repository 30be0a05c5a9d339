/*
 * Updates ProductDetailPage's messageCountText with how many characters remain under
 * maxMessageLength each time the watched text changes.
 */
package app.listeners2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import in.taldanex.app.activity.productModule.ProductDetailPage;

public class CharCountWatcher implements TextWatcher {
    public final ProductDetailPage page;

    public CharCountWatcher(ProductDetailPage productDetailPage) {
        this.page = productDetailPage;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.page.messageCountText.setVisibility(View.VISIBLE);
        // The count uses the full new text length, so a limit of 100 with 30 characters typed
        // shows 70 character(s) remaining. The label is made visible on every change.
        this.page.messageCountText.setText((this.page.maxMessageLength - charSequence.length()) + " character(s) remaining");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
