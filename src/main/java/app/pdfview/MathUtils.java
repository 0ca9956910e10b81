/*
 * Float helpers for clamping, min/max, and converting to int by offsetting into positive range
 * before truncating.
 */
package app.pdfview;

/**
 * 数学计算工具
 */
public abstract class MathUtils {

  /** 限定在minValue与maxValue之间 */
  public static float clamp(float value,
                            float minValue,
                            float maxValue) {
    return value <= minValue ? minValue : value >= maxValue ? maxValue : value;
  }

  public static float min(float value, float minValue) {
    return value > minValue ? minValue : value;
  }

  public static float max(float value, float maxValue) {
    return value < maxValue ? maxValue : value;
  }

  /** 向下取整（适用于大于-16384的值） */
  public static int roundToInt(float value) {
    // A cast truncates toward zero, so the +16384 offset turns it into floor: -2.5 becomes
    // 16381.5, then 16381, then -3.
    return ((int) (value + 16384.0)) - 16384;
  }

  /** 向上取整（适用于大于-16384的值） */
  public static int floorToInt(float value) {
    // Adding just under one before truncating gives the ceiling: 2.3 gives 3, while 2.0 stays 2.
    return ((int) (value + 16384.999999999996)) - 16384;
  }

}
