// Stand-in for the Facebook SDK's com.facebook.share.model.AppInviteContent: the app link and preview
// image of an invite. The Builder keeps the shortened method names the callers use.
package com.facebook.share.model;

public final class AppInviteContent {
    private final String applinkUrl;
    private final String previewImageUrl;

    AppInviteContent(Builder builder) {
        this.applinkUrl = builder.applinkUrl;
        this.previewImageUrl = builder.previewImageUrl;
    }

    public static class Builder {
        private String applinkUrl;
        private String previewImageUrl;

        /** setApplinkUrl */
        public Builder a(String applinkUrl) {
            this.applinkUrl = applinkUrl;
            return this;
        }

        /** setPreviewImageUrl */
        public Builder b(String previewImageUrl) {
            this.previewImageUrl = previewImageUrl;
            return this;
        }

        /** build */
        public AppInviteContent a() {
            return new AppInviteContent(this);
        }
    }
}
