/*
 * Stand-in for SmartRefreshLayout 1.1.x: how a header follows the pull (SpinnerStyle).
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** moves down with the content */
    Translate,
    /** grows with the pull */
    Scale,
    /** stays behind the content, uncovered as it moves */
    FixedBehind,
    /** fills the whole layout behind the content */
    MatchLayout
}
