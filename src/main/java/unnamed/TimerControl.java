package unnamed;

/**
 * A timer that runs while the app is on screen.
 */
public interface TimerControl {

    void onResume();

    void startTimer();

    void onPause();

    void stopTimer();
}
