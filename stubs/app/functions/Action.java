// Stand-in for RxJava 2's functional Action: a task with no input and no result.
package app.functions;

public interface Action {
    void run() throws Exception;
}
