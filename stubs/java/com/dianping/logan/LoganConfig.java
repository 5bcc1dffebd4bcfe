// Stand-in for Logan's com.dianping.logan.LoganConfig (not served here): the directory the Logan
// stand-in writes its day files to.
package com.dianping.logan;

public class LoganConfig {

    final String path;

    private LoganConfig(String path) {
        this.path = path;
    }

    public static final class Builder {
        private String path;

        /** 日志文件所在目录 */
        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        /**
         * Keeps only the path; the library's builder also takes a cache path and the encryption
         * key and IV.
         */
        public LoganConfig build() {
            return new LoganConfig(path);
        }
    }
}
