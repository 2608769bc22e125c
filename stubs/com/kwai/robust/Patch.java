// Hot-patch engine (outside code): the description of one patch the engine can apply (id, local file, md5, the build it targets and its entry class).
package com.kwai.robust;

public final class Patch {
    private final String id;
    private final String localPath;
    private final String md5;
    private final String robustId;
    private final String implClassName;

    private Patch(Builder builder) {
        this.id = builder.id;
        this.localPath = builder.localPath;
        this.md5 = builder.md5;
        this.robustId = builder.robustId;
        this.implClassName = builder.implClassName;
    }

    public String getId() {
        return id;
    }

    /** Whether the engine has loaded the patch's classes; no patch engine is in this build, so never. */
    public boolean isApplied() {
        return false;
    }

    public static final class Builder {
        private String id;
        private String localPath;
        private String md5;
        private String robustId;
        private String implClassName;

        private Builder() {
        }

        public static Builder patch() {
            return new Builder();
        }

        public Builder withId(String id) {
            this.id = id;
            return this;
        }

        public Builder withLocalPath(String localPath) {
            this.localPath = localPath;
            return this;
        }

        public Builder withMd5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder withRobustId(String robustId) {
            this.robustId = robustId;
            return this;
        }

        public Builder withImplClassName(String implClassName) {
            this.implClassName = implClassName;
            return this;
        }

        public Patch build() {
            return new Patch(this);
        }
    }
}
