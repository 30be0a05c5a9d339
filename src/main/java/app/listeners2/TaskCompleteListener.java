package app.listeners2;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import in.taldanex.app.activity.productModule.OrderPlacedScreen;
import in.taldanex.app.activity.profileModule.SingleOrderDetail;
import in.taldanex.app.utility.BaseActivity;

public final class TaskCompleteListener implements OnCompleteListener {

    /**
     * Instances hold no state but kind, so these shared constants can be reused for every task.
     */
    public static final TaskCompleteListener ORDER_PLACED_LISTENER = new TaskCompleteListener(0);
    public static final TaskCompleteListener SINGLE_ORDER_LISTENER = new TaskCompleteListener(1);
    public static final TaskCompleteListener TOPIC_LISTENER = new TaskCompleteListener(2);
    public final int kind;

    public TaskCompleteListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {

        switch (kind) {
            case 0:
                int baseCount = OrderPlacedScreen.baseCount;
                return;
            case 1:
                int state = SingleOrderDetail.DEFAULT_STATE;
                return;
            default:
                int DEFAULT_FLAG = BaseActivity.DEFAULT_FLAG;
                Log.d("fcmTopic subscription", !task.isSuccessful() ? "Subscribe failed" : "Subscribed");
        }
    }
}
