// Stand-in for RxJava 2's Action, as the in-app messaging callbacks name it.
package functional;

public interface SimpleAction extends app.functions.Action {
}
