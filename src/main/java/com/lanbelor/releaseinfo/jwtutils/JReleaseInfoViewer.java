package com.lanbelor.releaseinfo.jwtutils;

import com.lanbelor.releaseinfo.ReleaseInfo;

import java.awt.GridLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Shows the values of a ReleaseInfo, as text on standard output or in a Swing window.
 */
public class JReleaseInfoViewer {
  private final ReleaseInfo info;

  public JReleaseInfoViewer(Class<? extends ReleaseInfo> releaseInfoClass) throws ReflectiveOperationException {
    info = releaseInfoClass.getDeclaredConstructor().newInstance();
  }

  // Name and value of every field, in the order they are shown
  private String[][] values() {
    return new String[][] {
        {"Project", info.getProject()},
        {"Version", info.getVersion()},
        {"Build number", info.getBuildNumber()},
        {"Build date", String.valueOf(info.getBuildDate())},
        {"Build time stamp", info.getBuildTimeStamp()},
        {"Build host", info.getBuildHost()},
        {"Company", info.getCompany()},
        {"Copyright", info.getCopyright()},
        {"Mail", info.getMail()},
        {"Home", info.getHome()}};
  }

  public void showText() {
    for (String[] value : values()) {
      System.out.println(value[0] + ": " + value[1]);
    }
  }

  /**
   * Opens the window on the event dispatch thread; closing it ends the program.
   */
  public void showInfo() {
    SwingUtilities.invokeLater(() -> {
      JFrame frame = new JFrame(info.getProject() + " " + info.getVersion());
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.getContentPane().setLayout(new GridLayout(0, 2, 10, 2));
      for (String[] value : values()) {
        frame.add(new JLabel(value[0]));
        frame.add(new JLabel(value[1]));
      }
      frame.pack();
      frame.setLocationRelativeTo(null);
      frame.setVisible(true);
    });
  }
}
