/*
 * Receives a StateListAnimator and returns whichever StateListAnimator the implementation
 * produces.
 */
package callback;

import m.StateListAnimator;

public interface EventFilter {
    StateListAnimator filter(StateListAnimator data);
}
