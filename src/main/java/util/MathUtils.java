/*
 * Integer gcd and lcm helpers; lcmOfArray folds lcm across an array.
 */
package util;

public class MathUtils {

    // 计算两个数的最小公倍数
    public static int lcm(int a, int b) { return a / gcd(a, b) * b; }

    // 计算最大公约数
    public static int gcd(int a, int b) {
        while (true) {
            // For gcd(12, 18) the pairs go 12,18 then 18,12 then 12,6, and it returns 6.
            int temp = a % b;
            if (temp == 0)
                return b;
            a = b;
            b = temp;
        }
    }

    public static int lcmOfArray(int[] array) {
        int m = array[0];
        for (int i = 1; i < array.length; i++) {
            m = lcm(m, array[i]);
        }
        return m;
    }
}
