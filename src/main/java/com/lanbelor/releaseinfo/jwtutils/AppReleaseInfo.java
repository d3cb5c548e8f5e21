package com.lanbelor.releaseinfo.jwtutils;

import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

public class AppReleaseInfo extends ReleaseInfo {
  /**
   * Milliseconds since the epoch, set separately from buildTimeStamp; nothing here keeps the two
   * in step.
   */
  private static Date buildDate = new java.util.Date(1741475747836L);

  // Build date information about release
  @Override
  public Date getBuildDate() {
    // Every call returns this same Date object, not a copy.
    return buildDate;
  }

  private static String project = "JWTUtils";

  @Override
  public String getProject() {
    // Name of project
    return project;
  }

  private static String buildTimeStamp = "2025-03-08T23:06:59Z";

  @Override
  public String getBuildTimeStamp() {
    return buildTimeStamp;
  }

  private static String copyright = "Example Corp.";

  // Copyright information about release
  @Override
  public String getCopyright() {
    return copyright;
  }

  private static String mail = "contact@company.example";

  @Override
  public String getMail() {
    // Mail of contact
    return mail;
  }

  private static String version = "TRUNK-SNAPSHOT";

  // Version number of release
  @Override
  public String getVersion() {
    return version;
  }

  private static String company = "Example Corp.";

  @Override
  public String getCompany() {
    // Company name
    return company;
  }

  private static String buildHost = "build-host.example 203.0.113.10";

  @Override
  public String getBuildHost() {
    // Name or ip address of the build PC
    return buildHost;
  }

  private static String buildNumber = "7343";

  @Override
  public String getBuildNumber() {
    return buildNumber;
  }

  private static String home = "http://www.company.example";

  @Override
  public String getHome() {
    // Homepage URI
    return home;
  }

  /**
   * Start the ReleaseInfo Viewer
   *
   * @param args parameter to start ReleaseInfo Viewer
   */
  public static void main(String[] args) throws Exception {
    // Only an exact, case-sensitive "-t" as the first argument prints the info as text; no
    // arguments or any other first argument opens the viewer, and any further arguments are
    // ignored.
    if(args.length == 0 || !args[0].equals("-t")) {
      JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
      view.showInfo();
    } else {
      JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
      view.showText();
    }
  }
}
