// Stand-in for Firebase Crashlytics' BreadcrumbHandler interface: takes one breadcrumb line.
package app.breadcrumbs;

public interface BreadcrumbReceiver {
    void record(String breadcrumb);
}
