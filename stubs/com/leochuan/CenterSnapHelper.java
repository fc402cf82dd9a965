/*
 * Stand-in for the CenterSnapHelper of leochuan's RecyclerView layout managers (not served by
 * Maven Central): settles a fling or drag with the nearest item in the centre, as the support
 * library's LinearSnapHelper does.
 */
package com.leochuan;

import android.support.v7.widget.LinearSnapHelper;

public class CenterSnapHelper extends LinearSnapHelper {
}
