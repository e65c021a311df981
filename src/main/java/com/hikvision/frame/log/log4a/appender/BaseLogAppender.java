/*
 * Wraps each log call in a LogData, runs it through every registered filter, and passes it to
 * printLine when no filter rejects it, split into pieces no longer than maxMessageLength. The
 * level filter is created with the appender and is always first in the list, so setLevel adjusts a
 * filter that is already active. Subclasses supply only printLine and may override flush, which
 * does nothing here.
 */
package com.hikvision.frame.log.log4a.appender;

import com.hikvision.frame.log.log4a.LogData;
import com.hikvision.frame.log.log4a.filter.LogFilter;
import com.hikvision.frame.log.log4a.filter.LogLevelFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象的日志输出器类，实现了日志过滤和消息分片的逻辑
 * 并为具体的日志输出实现提供"打印行"功能
 */
public abstract class BaseLogAppender implements LogAppender {
    // 日志过滤器列表，控制哪些日志需要被输出
    private List<LogFilter> filters = new ArrayList<>();

    // 日志级别过滤器，用于根据等级过滤日志
    private LogLevelFilter levelFilter = new LogLevelFilter();

    // 单条日志的最大长度，超出此长度将进行分片输出
    public int maxMessageLength = 1024 * 4 - 33;

    /**
     * Registered here so that a level threshold applies even when no other filter is added.
     */
    public BaseLogAppender() {
        // 初始化时将日级别过滤器加入过滤器列表
        addFilter(levelFilter);
    }

    /**
     * 添加日志过滤器
     * @param filter 日志过滤器实例
     */
    public void addFilter(LogFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    /**
     * 批量添加日志过滤器
     * @param filiters 日志过滤器列表
     */
    public void addFilters(List<LogFilter> filiters) {
        if (filiters != null && !filiters.isEmpty()) {
            // Appended after the existing filters, with no check for duplicates.
            filters.addAll(filiters);
        }
    }

    /**
     * 设置日志级别阈值，低于此级别的日志将被过滤掉
     * @param level 日志级别（如DEBUG、INFO等）
     */
    public void setLevel(int level) {
        levelFilter.setLevel(level);
    }

    /**
     * 设置单条日志的最大长度
     * @param maxMessageLength 最大长度（字符数）
     */
    public void setMaxMessageLength(int maxMessageLength) {
        this.maxMessageLength = maxMessageLength;
    }

    @Override
    public void append(int level, String tag, String msg) {
        LogData data = LogData.obtain(level, tag, msg);
        // 应用所有过滤器，若有任一过滤器不通过，则丢弃当前日志
        boolean discard = false;
        for (LogFilter filter : filters) {
            // There is no early exit, so every filter's accept runs on each entry even after one
            // has rejected it.
            if (!filter.accept(data)) {
                discard = true;
            }
        }

        // 若日志通过所有过滤器，则进行输出处理
        if (!discard) {
            writeChunked(data.logLevel, data.tag, data.msg);
        }

        // 回收日志数据对象，用于其他情况
        data.recycle();
    }

    /**
     * 处理日志分片，当消息超长时自动拆分为多条打印行
     * @param lo 日志级别
     * @param sTag 标签
     * @param message 消息
     */
    private void writeChunked(int lo, String sTag, String message) {
        // 消息长度不超过最大限制，直接执行打印
        if (message.length() <= maxMessageLength) {
            // A message of exactly maxMessageLength characters still goes out as one line.
            printLine(lo, sTag, message);
            return;
        }

        // 消息超长，按最大长度拆分为多个部份进行打印
        int start = 0;                      // 分片起始位置
        // With the default limit of 4063 and a 10000-character message, the pieces are 0 to 4063,
        // 4063 to 8126 and 8126 to 10000, with the last end clamped to the length by Math.min.
        int end = start + maxMessageLength; // 分片结束位置
        int length = message.length();

        // 循环处理所有分片
        while (start < length) {
            // 执行当前分片的打印
            printLine(lo, sTag, message.substring(start, end));

            // 更新下次分片的起始位置
            start = end;

            // 计算下次分片的结束位置
            // 自动处理最后一片可能不足最大长度的情况
            end = Math.min(end + maxMessageLength, length);
        }
    }

    /**
     * 具体的日志打印实现
     * @param level 日志级别
     * @param tag 日志标签
     * @param message 待打印的消息
     */
    protected abstract void printLine(int level, String tag, String message);

    @Override
    public void flush() {
    }
}
