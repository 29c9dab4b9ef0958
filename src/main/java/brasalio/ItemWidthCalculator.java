/*
 * Computes the pixel width of one grid item from the screen width, the spacing_big margin and the
 * column count. In landscape with one column it also takes off the horizontal image size. INSTANCE
 * is the only instance. A static helper substitutes one column when the mask marks the count as
 * omitted.
 */
package brasalio;

import android.content.Context;
import android.content.res.Configuration;

import com.NorneNo.KurskRollStreet.R;
import com.norneno.domain.App;

import util.PixelsHelper;
import util.ScreenHelper;

public final class ItemWidthCalculator {
    /**
     * The private constructor below makes this shared object the only instance.
     */
    public final static ItemWidthCalculator INSTANCE = new ItemWidthCalculator();

    private ItemWidthCalculator() {
    }

    /**
     * Bit 1 of the mask replaces columnsCount with 1. For example, mask 1 with columnsCount 3
     * still returns the single-column width.
     */
    public static int getItemWidthDefault(ItemWidthCalculator calculator, int columnsCount, int mask, Object unused) {
        return calculator.getItemWidth((mask & 1) != 0 ? 1 : columnsCount);
    }

    public int getItemWidth(int columnsCount) {
        Context context = App.Companion.getInstance();
        int widthBase = 0;
        // In landscape with a single column, leave room for the horizontal item image
        if (Configuration.ORIENTATION_LANDSCAPE == context.getResources().getConfiguration().orientation
                && columnsCount == 1) {
            widthBase = -context.getResources().getDimensionPixelOffset(R.dimen.food_item_image_height_width_horizontal);
        }
        int itemMargins = PixelsHelper.getPixels(R.dimen.spacing_big);
        // Two outer margins and one gap between each pair of columns are removed before dividing,
        // and integer division truncates. For example, width 1080, margin 16 and 2 columns give
        // (1080-32-16)/2 = 516. A column count of zero divides by zero.
        return (ScreenHelper.getScreenWidth(context) - itemMargins * 2 - itemMargins * (columnsCount - 1)) / columnsCount + widthBase;
    }
}
