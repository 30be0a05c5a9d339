package app.listeners2;

import androidx.recyclerview.widget.RecyclerView;

import in.taldanex.app.activity.productModule.ProductDetailPage;

import app.network.OrdersPageLoader;

/**
 * Handles the response to marking a product question helpful.
 */
public class QuestionHelpfulCallback implements vh.d_2<tc.p_2> {
    public final ProductDetailPage page;

    public QuestionHelpfulCallback(ProductDetailPage productDetailPage) {
        this.page = productDetailPage;
    }

    @Override
    public void a(vh.b_2<tc.p_2> apiCall, vh.x_2<tc.p_2> apiResponse) {
        try {
            int code = apiResponse.a.m;
            if (code == 200) {
                ProductDetailPage productDetailPage = this.page;
                // selectedPosition must be a valid index into questionItems; otherwise get throws
                // and only the dialog is hidden. The adapter call is skipped when sessionHelper is
                // null.
                productDetailPage.questionItems.get(productDetailPage.selectedPosition).helpful = true;
                RecyclerView.e adapter = this.page.sessionHelper;
                if (adapter != null) {
                    adapter.i(this.page.selectedPosition);
                }
            } else if (code == 401) {
                // Unauthorized: hand the "questionHelpful" action over for a retry and count the attempt
                ProductDetailPage productDetailPage2 = this.page;
                // retryCount is passed before it is incremented, so the first retry receives 0.
                new OrdersPageLoader(productDetailPage2.context, "questionHelpful", productDetailPage2.retryCount, this.page);
                this.page.retryCount++;
            }
            // Codes other than 200 and 401 only hide the dialog.
            this.page.hideProgressDialog();
        } catch (Exception exception) {
            exception.printStackTrace();
            this.page.hideProgressDialog();
        }
    }

    @Override
    public void b(vh.b_2<tc.p_2> apiCall, Throwable throwable) {
        apiCall.cancel();
        this.page.hideProgressDialog();
    }
}
