/*
 * Fixed table of five widget button slots, each holding the ids of the container, its icon and its
 * title. RemoteViewsBuilder fills slot i from the i-th entry of the configured orientation list.
 */
package com.cyvelia.easyscreenrotation.widget

import com.cyvelia.easyscreenrotation.R

object OrientationButtons {

    data class OrientationId(val viewId: Int, val iconViewId: Int, val titleViewId: Int)

    val orientationIds: List<OrientationId> = arrayOf(
        OrientationId(R.id.remote_views_button1, R.id.remote_views_icon1, R.id.remote_views_title1),
        OrientationId(R.id.remote_views_button2, R.id.remote_views_icon2, R.id.remote_views_title2),
        OrientationId(R.id.remote_views_button3, R.id.remote_views_icon3, R.id.remote_views_title3),
        OrientationId(R.id.remote_views_button4, R.id.remote_views_icon4, R.id.remote_views_title4),
        OrientationId(R.id.remote_views_button5, R.id.remote_views_icon5, R.id.remote_views_title5)
    ).asList()

}
