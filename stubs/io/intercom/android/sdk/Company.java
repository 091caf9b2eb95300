// Stand-in for the Intercom support SDK's Company: a company id and name, made with a Builder.
package io.intercom.android.sdk;

public class Company {
  private final String companyId;
  private final String name;

  private Company(Builder builder) {
    companyId = builder.companyId;
    name = builder.name;
  }

  public String getCompanyId() {
    return companyId;
  }

  public String getName() {
    return name;
  }

  public static class Builder {
    private String companyId;
    private String name;

    public Builder withCompanyId(String companyId) {
      this.companyId = companyId;
      return this;
    }

    public Builder withName(String name) {
      this.name = name;
      return this;
    }

    public Company build() {
      return new Company(this);
    }
  }
}
