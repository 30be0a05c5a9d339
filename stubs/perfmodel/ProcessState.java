// Stand-in for Firebase Performance's ApplicationProcessState.
package perfmodel;

public enum ProcessState { APPLICATION_PROCESS_STATE_UNKNOWN, FOREGROUND, BACKGROUND, FOREGROUND_BACKGROUND }
