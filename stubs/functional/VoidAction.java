// Stand-in for RxJava 2's Action, as the in-app messaging tasks name it.
package functional;

public interface VoidAction extends app.functions.Action {
}
