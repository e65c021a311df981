/*
 * Wraps a log message in a text box: a top border line, the message cut into rows of at most 120
 * characters each behind a side bar, and a bottom border line.
 */
package app.log2;

public final class BoxLogFormatter extends LogFormatter {
    private static final int lineWidth = 120;

    /** 方框的边线 */
    private static final String borderLine = "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550";

    /**
     * 格式化日志消息，将消息排版在一个方框内。
     *
     * @param tag 日志标签
     * @param msg 日志消息
     * @return 格式化后的日志消息
     */

    @Override
    public String format(String tag, String msg) {
        int msgLength = msg.length() / lineWidth; // 计算消息长度除单行宽度的商
        StringBuilder sb = new StringBuilder(); // 初始化一个字符串构建器
        sb.append("\n╔" + borderLine); // 添加方框顶部边
        // Runs quotient plus one times so a partial tail gets its own row; for example 250
        // characters give rows 0 to 119, 120 to 239 and 240 to 249.
        for (int i = 0; i <= msgLength; i++) { // 循环遍历消息长度除单行宽度的商
            int endIndex = lineWidth * (i + 1);
            // Clamps the last row's end to the message length so substring stays in range.
            if (endIndex > msg.length()) {
                endIndex = msg.length();
            }
            String msgSub = msg.substring(i * lineWidth, endIndex);
            sb.append("\n║ " + msgSub); // 添加方框中间的消息
        }
        sb.append("\n╚" + borderLine); // 添加方框底部边
        return sb.toString(); // 返回格式化后的消息
    }

}
