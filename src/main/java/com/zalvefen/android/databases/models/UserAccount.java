package com.zalvefen.android.databases.models;

/**
 * The level flags compare exact values, so a super user (10) is neither pro nor contributor.
 */
public final class UserAccount {

  public final String email;

  public String role;

  public String name;

  // Access level derived from the role: 1 normal, 3 contributor, 5 pro, 10 super user
  public int level;

  public boolean paid;

  public String token;

  public String photoUrl;

  public UserAccount(String role, String email) {
    this.email = email;
    this.role = role;
    // Switching on a null role throws a NullPointerException; unknown roles get level 1.
    switch (role) {
      case "super-user":
        this.level = 10;
        break;
      case "pro-user":
        this.level = 5;
        break;
      case "contributor":
        this.level = 3;
        break;
      default:
        this.level = 1;
    }
  }

  public static UserAccount forRole(String role) {
    switch (role) {
      case "super-user":
        return new UserAccount(role, "siteadmin");
      case "pro-user":
        return new UserAccount(role, "pro@company.example");
      case "contributor":
        return new UserAccount(role, "contributor@company.example");
      default:
        // Unknown roles are stored as "normal-user", not as the string that was passed in.
        return new UserAccount("normal-user", "user@company.example");
    }
  }

  public boolean isContributor() {
    return this.level == 3;
  }

  public boolean isPro() {
    return this.level == 5;
  }

  public boolean isSuperUser() {
    return this.level == 10;
  }

  // paid is set once a signed-in user's role lookup (at the start, or after sign-in from the
  // profile) has filled every field
  public boolean isPaid() {
    return this.paid;
  }

  /**
   * A super user keeps level 10; everyone else becomes 5. Example: contributor, 3, becomes
   * pro-user, 5.
   */
  public void saveToken(String token) {
    this.token = token;
    if (this.level != 10) {
      this.level = 5;
    }
    // Only these two roles are renamed, so any other role keeps its name even though its level
    // becomes 5.
    if (this.role.equals("normal-user") || this.role.equals("contributor")) {
      this.role = "pro-user";
    }
  }

  // A signed-in user: display name, email and the role stored for them
  public UserAccount(String name, String email, String role) {
    this.email = email;
    this.name = name;
    this.role = role;
    switch (role) {
      case "super-user":
        this.level = 10;
        break;
      case "pro-user":
        this.level = 5;
        break;
      case "contributor":
        this.level = 3;
        break;
      default:
        this.level = 1;
    }
  }
}
