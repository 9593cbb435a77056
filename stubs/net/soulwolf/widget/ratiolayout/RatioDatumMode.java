// Stand-in for RatioLayout's RatioDatumMode: which side is measured; the other follows the ratio.
package net.soulwolf.widget.ratiolayout;

public enum RatioDatumMode {
    DATUM_WIDTH, DATUM_HEIGHT
}
