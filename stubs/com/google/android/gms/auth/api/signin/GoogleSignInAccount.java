// Stand-in for Play services' GoogleSignInAccount: the signed-in account's e-mail and server auth code, parcelable so the sign-in screen can return it.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleSignInAccount implements Parcelable {
  public static final Creator<GoogleSignInAccount> CREATOR = new Creator<GoogleSignInAccount>() {
    @Override
    public GoogleSignInAccount createFromParcel(Parcel source) {
      return new GoogleSignInAccount(source.readString(), source.readString());
    }

    @Override
    public GoogleSignInAccount[] newArray(int size) {
      return new GoogleSignInAccount[size];
    }
  };

  private final String email;
  private final String serverAuthCode;

  /**
   * Public in this stub, whereas the library's GoogleSignInAccount offers no public constructor.
   */
  public GoogleSignInAccount(String email, String serverAuthCode) {
    this.email = email;
    this.serverAuthCode = serverAuthCode;
  }

  public String getEmail() {
    return email;
  }

  public String getServerAuthCode() {
    return serverAuthCode;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(email);
    dest.writeString(serverAuthCode);
  }
}
