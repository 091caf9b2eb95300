// Stand-in for the Intercom support SDK's UserAttributes: a user's name, email, phone and company, made with a Builder.
package io.intercom.android.sdk;

public class UserAttributes {
  private final String name;
  private final String email;
  private final String phone;
  private final Company company;

  private UserAttributes(Builder builder) {
    name = builder.name;
    email = builder.email;
    phone = builder.phone;
    company = builder.company;
  }

  public String getName() {
    return name;
  }

  public String getEmail() {
    return email;
  }

  public String getPhone() {
    return phone;
  }

  public Company getCompany() {
    return company;
  }

  /**
   * This builder holds only name, email, phone and company, unlike Intercom's builder, which also
   * takes custom attributes.
   */
  public static class Builder {
    private String name;
    private String email;
    private String phone;
    private Company company;

    public Builder withName(String name) {
      this.name = name;
      return this;
    }

    public Builder withEmail(String email) {
      this.email = email;
      return this;
    }

    public Builder withPhone(String phone) {
      this.phone = phone;
      return this;
    }

    public Builder withCompany(Company company) {
      this.company = company;
      return this;
    }

    public UserAttributes build() {
      return new UserAttributes(this);
    }
  }
}
