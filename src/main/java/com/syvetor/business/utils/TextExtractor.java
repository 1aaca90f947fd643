/*
 * Pulls the text between a decoded start marker and a decoded end marker out of a string, falling
 * back first to the last end marker and then to everything after the start marker.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

public class TextExtractor {

    /**
     * 提取标记之间的内容。
     * 该方法在文本中搜索开始标记，再查找结束标记，返回两者之间的内容。
     *
     * @param text 需要从中提取内容的文本。
     * @return 提取的内容；找不到结束标记或两者之间没有内容时返回开始标记之后的全部文本；找不到开始标记时返回null。
     */
    public static String extractValue(String text) {
        // text must be non-null, since indexOf on null throws.
        int startIndex = text.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {}));

        if (startIndex != -1) {
            // The end marker is searched from the beginning of the text, not from after the start
            // marker, so the code then checks that it lies past the content start, which is six
            // characters after the start marker's index, and otherwise retries with the last
            // occurrence.
            int endIndex = text.indexOf(StringDecoder.decode(new byte[] {}, new byte[] {}));
            if (endIndex != -1) {
                // 开始标记之后内容的起始位置
                int contentStart = startIndex + 6;
                // 确保开始和结束索引之间存在内容
                if (contentStart < endIndex) {
                    // With the start marker at index 10 and the end marker at 25, content starts
                    // at 16, and characters 16 through 24 are returned.
                    return text.substring(contentStart, endIndex);
                }
                // 尝试使用最后一个结束标记
                int lastEndIndex = text.lastIndexOf(StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (lastEndIndex != -1 && contentStart < lastEndIndex) {
                    return text.substring(contentStart, lastEndIndex);
                }
            }
            // 没有找到合适的结束标记时，返回开始标记之后的所有文本
            return text.substring(startIndex + 6);
        } else {
            // 如果没有找到开始标记，返回空值
            return null;
        }
    }
}
