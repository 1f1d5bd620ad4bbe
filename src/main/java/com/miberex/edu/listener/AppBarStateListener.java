/*
 * Turns AppBarLayout offset callbacks into three states and calls a StateCallback on transitions.
 * An offset of 0 is expanded, an offset whose absolute value reaches the total scroll range is
 * collapsed, and anything between is intermediate. setListener must be called before the first
 * offset arrives, since the listener is invoked without a null check.
 */
package com.miberex.edu.listener;

import android.support.design.widget.AppBarLayout;

public class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * The listener starts as intermediate, so the first offset of 0 fires onExpanded.
     */
    private State state = State.INTERNEDIATE;
    State previousState;

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public State getPreviousState() {
        return previousState;
    }

    public enum State {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }


    public void setListener(StateCallback listener) {
        this.listener = listener;
    }

    StateCallback listener;

    // Tracks transitions between expanded, collapsed and intermediate app bar states.
    @Override
    public final void onOffsetChanged(AppBarLayout layout, int offset) {
        if (offset == 0) {
            if (state != State.EXPANDED) {
                listener.onExpanded();
            }
            // previousState is overwritten even when the state does not change, so repeated
            // expanded offsets leave both fields EXPANDED.
            previousState = state;
            state = State.EXPANDED;
        } else if (Math.abs(offset) >= layout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                listener.onCollapsed();
            }
            previousState = state;
            state = State.COLLAPSED;
        } else {
            if (state != State.INTERNEDIATE) {
                if (state == State.COLLAPSED) {
                    listener.onCollapsedToIntermediate();
                } else if (state == State.EXPANDED) {
                    listener.onExpandedToIntermediate();
                }
                previousState = state;
                state = State.INTERNEDIATE;
            }
            // onIntermediate runs on every in-between offset, after the transition callback when
            // one fired.
            listener.onIntermediate();
        }
    }



    public interface StateCallback {
        void onExpanded();

        void onCollapsed();

        void onExpandedToIntermediate();

        void onCollapsedToIntermediate();

        void onIntermediate();
    }

}
