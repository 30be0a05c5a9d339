// Stand-in for Firebase Crashlytics' BreadcrumbSource: where breadcrumbs are sent once a receiver is set.
package app.breadcrumbs;

public interface BreadcrumbRegistrar {
    void setEventReceiver(BreadcrumbReceiver receiver);
}
