// Stand-in for Firebase Crashlytics' BreadcrumbHandler, as the analytics bridge queues it.
package breadcrumbs;

import app.breadcrumbs.BreadcrumbReceiver;

public interface BreadcrumbHandler extends BreadcrumbReceiver {
}
