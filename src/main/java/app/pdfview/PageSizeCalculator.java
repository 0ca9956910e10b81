/*
 * Scales a PDF page size and its thumbnail size to a view size under a FitPolicy, then scales
 * other pages by the same ratios. The constructor stores the inputs and runs computeRatios. That
 * method fills fittedPageSize, fittedThumbnailSize and the widthRatio/heightRatio fields, which
 * fitSize reads later. fitPolicy is public and mutable, so computeRatios has to run again after it
 * changes for fitSize to stay consistent.
 */
package app.pdfview;

import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

/**
 * 计算PDF页面占屏幕大小的比例
 */
public class PageSizeCalculator {

  /** 适配的大小 */
  public SizeF fittedThumbnailSize;
  public SizeF fittedPageSize;

  /** 拉伸比例 */
  public float widthRatio, heightRatio;
  /** 适配策略 */
  public FitPolicy fitPolicy;
  /** PDF中给出的page大小 */
  public final Size originalPageSize;
  /** PDF中给出的缩略图大小 */
  public final Size originalThumbnailSize;
  /** 预期大小 */
  public final Size viewSize;
  /**
   * When true, fitSize fits every page to the whole view size instead of scaling by the ratios.
   */
  public boolean useViewSize;

  public PageSizeCalculator(FitPolicy fitPolicy,
                            Size originalPageSize,
                            Size originalThumbnailSize,
                            Size viewSize,
                            boolean useViewSize) {
    this.fitPolicy = fitPolicy;
    this.originalPageSize = originalPageSize;
    this.originalThumbnailSize = originalThumbnailSize;
    this.viewSize = viewSize;
    this.useViewSize = useViewSize;
    computeRatios();
  }

  public final void computeRatios() {
    // The default branch covers WIDTH and any policy other than HEIGHT and BOTH. It sets only
    // widthRatio, while HEIGHT sets only heightRatio, so the other ratio keeps its prior value.
    switch (fitPolicy) {
      default: {
        // Example: a 600x800 page in a view 1200 wide gives 1200x1600 and widthRatio 2, so a
        // 300x400 thumbnail becomes 600x800.
        fittedPageSize = fitWidth(originalPageSize, viewSize.getWidth());
        widthRatio = fittedPageSize.getWidth() / originalPageSize.getWidth();
        fittedThumbnailSize = fitWidth(originalThumbnailSize, originalThumbnailSize.getWidth() * widthRatio);
        break;
      }
      case HEIGHT: {
        fittedThumbnailSize = fitHeight(originalThumbnailSize, viewSize.getHeight());
        heightRatio = fittedThumbnailSize.getHeight() / originalThumbnailSize.getHeight();
        fittedPageSize = fitHeight(originalPageSize, originalPageSize.getHeight() * heightRatio);
        break;
      }
      case BOTH: {
        // BOTH fits the page into the view and scales the thumbnail width by that page ratio. It
        // takes heightRatio from the fitted thumbnail, then refits the page with its height capped
        // by that ratio.
        SizeF fittedPageSizeF = fitBoth(originalPageSize, viewSize.getWidth(), viewSize.getHeight());
        float pageWidthRatio = fittedPageSizeF.getWidth() / originalPageSize.getWidth();
        SizeF fittedThumbnailSizeF = fitBoth(originalThumbnailSize, originalThumbnailSize.getWidth() * pageWidthRatio, viewSize.getHeight());
        fittedThumbnailSize = fittedThumbnailSizeF;
        heightRatio = fittedThumbnailSizeF.getHeight() / originalThumbnailSize.getHeight();
        SizeF adjustedPageSizeF = fitBoth(originalPageSize, viewSize.getWidth(), originalPageSize.getHeight() * heightRatio);
        fittedPageSize = adjustedPageSizeF;
        widthRatio = adjustedPageSizeF.getWidth() / originalPageSize.getWidth();
        break;
      }
    }
  }

  public SizeF getFittedThumbnailSize() {
    return fittedThumbnailSize;
  }

  public SizeF getFittedPageSize() {
    return fittedPageSize;
  }

  public SizeF fitSize(Size size) {
    // A zero or negative dimension returns 0x0 before the fit helpers would divide by it.
    if (size.getWidth() <= 0 || size.getHeight() <= 0) return new SizeF(0, 0);
    float widthF = useViewSize ? viewSize.getWidth() : size.getWidth() * widthRatio;
    float heightF = useViewSize ? viewSize.getHeight() : size.getHeight() * heightRatio;
    switch (fitPolicy) {
      case HEIGHT: return fitHeight(size, heightF);
      case BOTH: return fitBoth(size, widthF, heightF);
      default: return fitWidth(size, widthF);
    }
  }



  public final SizeF fitWidth(Size size, float maxWidth) {
    float ratio = size.getWidth() / (float) size.getHeight();
    float w = maxWidth;
    float h = (float) Math.floor(w / ratio);
    return new SizeF(w, h);
  }

  public final SizeF fitHeight(Size size, float maxHeight) {
    float ratio = size.getHeight() / (float) size.getWidth();
    float h = maxHeight;
    float w = (float) Math.floor(h / ratio);
    return new SizeF(w, h);
  }

  /**
   * Fits to maxWidth first and falls back to maxHeight if the result is too tall: 600x800 into
   * 1000x1000 gives height 1333, which is over the cap, so the result is 750x1000.
   */
  public final SizeF fitBoth(Size size, float maxWidth, float maxHeight) {
    float ratio = size.getWidth() / (float) size.getHeight();
    float w = maxWidth;
    float h = (float) Math.floor(maxWidth / ratio);
    if (h > maxHeight) {
      w = (float) Math.floor(ratio * maxHeight);
      h = maxHeight;
    }
    return new SizeF(w, h);
  }

}
