package app.listener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * An activity that hands its floating action button to its fragments.
 */
public interface FabProvider {

    FloatingActionButton getFab();
}
