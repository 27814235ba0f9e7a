/*
 * Picks one background color from a bitmap by counting pixel colors in a fixed sample window. The
 * constructor tallies pixels into Counter maps and turns the first column's tallies into
 * ColorCount entries. It then sorts them by count and keeps the top color, stepping past a
 * near-black or near-white leader to a close runner-up. The result is fixed in backgroundColor at
 * construction, and allPixels keeps the counts for the whole window.
 */
package app.navigation;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

public class DominantColorFinder {
  public final int backgroundColor;

  public int getBackgroundColor() {
    return backgroundColor;
  }

  public final Counter<Integer> allPixels;

  public DominantColorFinder(Bitmap bitmap) {
    int height = bitmap.getHeight();
    int width = bitmap.getWidth();

    allPixels = new Counter<Integer>();
    Counter<Integer> firstColumnPixels = new Counter<Integer>();
    // The window spans x 10 to 109 and y 70 to 109, which is 100 by 40 pixels. The bitmap must be
    // at least 110 wide and 110 tall, or getPixel throws.
    for (int x = 10; x < 110; x++) {
      for (int y = 70; y < 110; y++) {
        if (x == 10) {
          firstColumnPixels.add(bitmap.getPixel(x, y));
        }
        allPixels.add(bitmap.getPixel(x, y));
      }
    }
    ArrayList<DominantColorFinder.ColorCount> colors = new ArrayList<DominantColorFinder.ColorCount>();
    // This is the minimum count for keeping a color, 1% of the bitmap height. A 1000-pixel-tall
    // bitmap needs 10 of the 40 first-column pixels, while any height under 100 gives 0 and keeps
    // every color.
    int absoluteMin = (int) (height * .01);
    for (Iterator<Integer> pixelIterator = firstColumnPixels.iterator(); pixelIterator.hasNext();) {
      Integer color = pixelIterator.next();
      int count = firstColumnPixels.getCount(color);
      if (count < absoluteMin) {
        continue;
      }
      colors.add(new DominantColorFinder.ColorCount(color, count));
    }
    // Sorts descending by count, so the first element is the most frequent kept color.
    Collections.sort(colors, Collections.reverseOrder());
    Integer colorResult = null;

    Iterator<DominantColorFinder.ColorCount> colorIterator = colors.iterator();
    // No color reached the minimum, so black is the fallback.
    if (!colorIterator.hasNext()) {
      colorResult = Color.BLACK;
    } else {
      DominantColorFinder.ColorCount currentColor = colorIterator.next();

      if (currentColor.isBlackOrWhite()) {
        while (colorIterator.hasNext()) {
          DominantColorFinder.ColorCount nextColor = colorIterator.next();

          // The ratio is taken against the leading color, and the walk stops at the first entry
          // under 30% of it. With counts 20, 8 and 5, the second is checked (0.4), but the third
          // ends the search (0.25).
          if (((double) nextColor.getCount() / currentColor.getCount()) > .3) {
            if (!nextColor.isBlackOrWhite()) {
              currentColor = nextColor;
              break;
            }
          } else {
              break;
          }
        }
      }
      colorResult = currentColor.getColor();
    }
    backgroundColor = colorResult;
  }

  /**
   * Pairs a color with its tally. Ordering compares counts only, so equal counts compare as 0
   * whatever the colors are.
   */
  public class ColorCount implements Comparable<DominantColorFinder.ColorCount> {
    public final int color;
    public final int count;

    public ColorCount(int color, int count) {
      this.color = color;
      this.count = count;
    }

    public int getColor() {
      return color;
    }

    public int getCount() {
      return count;
    }

    public boolean isBlackOrWhite() {
      int color = getColor();
      double red = Color.red(color) / 255.0;
      double green = Color.green(color) / 255.0;
      double blue = Color.blue(color) / 255.0;
        // If every channel is above 0.91 (233 or more out of 255), the color counts as white. If
        // every channel is below 0.09 (22 or less), it counts as black. Mixed channels count as
        // neither.
        return (red > 0.91 && green > 0.91 && blue > 0.91) || (red < 0.09 && green < 0.09 && blue < 0.09);
    }


    @Override
    public int compareTo(DominantColorFinder.ColorCount colorCount) {
      if (getCount() < colorCount.getCount()) {
        return -1;
      } else if (getCount() == colorCount.getCount()) {
        return 0;
      } else {
        return 1;
      }
    }
  }

  /**
   * Counts occurrences per key on top of HashMap. A missing key reads as 0, and its first add
   * stores 1.
   */
  public class Counter<K> extends HashMap<K, Integer> {
    public void add(K key) {
      if (get(key) == null) {
        put(key, 1);
      } else {
        put(key, get(key) + 1);
      }
    }

    public int getCount(K key) {
      if (get(key) == null) {
        return 0;
      }

      return get(key);
    }

    public Iterator<K> iterator() {
      return keySet().iterator();
    }

  }
}
