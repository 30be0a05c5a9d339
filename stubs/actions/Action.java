// Stand-in for the kotlin stdlib's Function0 as androidx.activity implements it: invoke() runs it.
package actions;

public interface Action {
    Object invoke();
}
