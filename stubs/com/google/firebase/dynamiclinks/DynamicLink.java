/*
 * Stand-in for Firebase's DynamicLink (firebase-dynamic-links is not served here): there is no
 * link-shortening server, so the "short" link is the link given to setLink, handed back through a
 * task that succeeds. Its preview link is that link with d=1, as the real preview links are.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {

    private DynamicLink() {
    }

    public static final class Builder {

        private Uri link;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            return this;
        }

        public Builder setDynamicLinkDomain(String dynamicLinkDomain) {
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            final Uri shortLink = link;
            return Tasks.<ShortDynamicLink>forResult(new ShortDynamicLink() {
                @Override public Uri getShortLink() {
                    return shortLink;
                }

                @Override public Uri getPreviewLink() {
                    return shortLink.buildUpon().appendQueryParameter("d", "1").build();
                }
            });
        }
    }
}
