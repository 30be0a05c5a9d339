/*
 * Receives the result of the request for in-app review info after an order is placed. Only when
 * the task succeeded and the order-placed screen is not finishing does it pass the screen and the
 * ReviewInfo to the order repository to launch the review flow.
 */
package completion;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import in.taldanex.app.activity.productModule.OrderPlacedScreen;

/**
 * The in-app review is ready after an order: it is shown over the order-placed page.
 */
public final class CompleteCallback implements OnCompleteListener<ReviewInfo> {
    public final int kind;
    public final OrderPlacedScreen screen;

    public CompleteCallback(OrderPlacedScreen screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        if (task.isSuccessful() && !screen.isFinishing()) {
            screen.orderRepository.launchReviewFlow(screen, task.getResult());
        }
    }
}
