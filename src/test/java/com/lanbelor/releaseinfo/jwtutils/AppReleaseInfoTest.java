/*
 * Runs AppReleaseInfo.main twice. With -t the test expects the ten release values as text lines.
 * With no argument it expects a window titled with project and version that holds a name label and
 * a value label for each value.
 */
package com.lanbelor.releaseinfo.jwtutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.Test;

public class AppReleaseInfoTest {

  @Test
  public void textPrintsEveryValue() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream original = System.out;
    System.setOut(new PrintStream(out, true));
    try {
      AppReleaseInfo.main(new String[] {"-t"});
    } finally {
      System.setOut(original);
    }
    String text = out.toString();
    // \R matches any line break, so the count is one line per value.
    assertEquals(10, text.split("\\R").length);
    assertTrue(text.contains("Project: JWTUtils"));
    assertTrue(text.contains("Version: TRUNK-SNAPSHOT"));
    assertTrue(text.contains("Build number: 7343"));
    assertTrue(text.contains("Home: http://www.company.example"));
  }

  @Test
  public void windowShowsTheValues() throws Exception {
    AppReleaseInfo.main(new String[0]);
    // Waits until the event dispatch thread has run the tasks queued before this one, including
    // the one that builds the window.
    EventQueue.invokeAndWait(() -> { });
    JFrame window = null;
    for (Frame frame : Frame.getFrames()) {
      if (frame.getTitle().equals("JWTUtils TRUNK-SNAPSHOT")) {
        window = (JFrame) frame;
      }
    }
    try {
      assertTrue(window.isVisible());
      List<String> texts = new ArrayList<>();
      for (Component label : window.getContentPane().getComponents()) {
        texts.add(((JLabel) label).getText());
      }
      // Two labels for each of ten values give 20.
      assertEquals(20, texts.size());
      assertTrue(texts.contains("Build number"));
      assertTrue(texts.contains("7343"));
      assertTrue(texts.contains("contact@company.example"));
    } finally {
      // dispose closes the window without a closing event, so EXIT_ON_CLOSE does not end the test
      // run.
      window.dispose();
    }
  }
}
