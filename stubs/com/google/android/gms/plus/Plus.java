// Stand-in for Google Play services' com.google.android.gms.plus.Plus: the Google+ API, its sign-in
// scope and its people/account APIs. While the client is connected, the signed-in person is made from
// its account name (display name before the '@', an id and an avatar URL with a size suffix derived
// from it); while it is not, there is none.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {
    public static final Api<PlusOptions> API = new Api<>("Plus.API");
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final People PeopleApi = new People();
    public static final Account AccountApi = new Account();

    public static final class PlusOptions {
        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            public PlusOptions build() {
                return new PlusOptions();
            }
        }
    }

    public static final class People {
        /** The signed-in person; there is none unless the client is connected. */
        public Person getCurrentPerson(GoogleApiClient client) {
            final String account = client.getAccountName();
            if (account == null) {
                return null;
            }
            final String id = String.valueOf(account.hashCode() & 0x7fffffffL);
            return new Person() {
                @Override
                public String getId() {
                    return id;
                }

                @Override
                public String getDisplayName() {
                    return account.substring(0, account.indexOf('@') < 0 ? account.length() : account.indexOf('@'));
                }

                @Override
                public String getUrl() {
                    return "https://plus.example/" + id;
                }

                @Override
                public Image getImage() {
                    return new Image() {
                        @Override
                        public String getUrl() {
                            return "http://avatars.example/google/" + id + "?sz=50";
                        }
                    };
                }
            };
        }
    }

    public static final class Account {
        public String getAccountName(GoogleApiClient client) {
            return client.getAccountName();
        }

        public void clearDefaultAccount(GoogleApiClient client) {
            client.clearDefaultAccount();
        }

        public PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient client) {
            client.clearDefaultAccount();
            client.disconnect();
            // Reports status 0, success, at once; the real call revokes access with the server and
            // reports later.
            return new PendingResult<>(new Status(0));
        }
    }
}
