/*
 * Small stand-in written for this project for the maker's IC_UIComponents library, which no
 * registry serves: a painted circular progress bar with only the members the program calls.
 */
package IC_UIComponents;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.Timer;

public class IC_CircularProgressBar extends JComponent
{
    private int barWidth = 10;
    private Color barColor = Color.GREEN;
    private int rotationStep = 5;
    private String displayText;
    private boolean autoStop;
    private int progress;
    private int angle = 90;
    private Image backgroundImage;
    private Dimension imageSize;
    private float imageOpacity = 1f;
    private final Timer rotationTimer = new Timer(40, e -> rotate());
    private Timer increaseTimer;

    public void setBarWidth(int width) { barWidth = width; repaint(); }

    public void setBarColor(Color color) { barColor = color; repaint(); }

    public void setRotationStep(int step) { rotationStep = step; }

    /** null shows the percentage. */
    public void setDisplayText(String text) { displayText = text; repaint(); }

    /** Stops the rotation once progress reaches 100. */
    public void setAutoStop(boolean stop) { autoStop = stop; }

    public void startProgress()
    {
        rotationTimer.start();
        repaint();
    }

    /** Stops all timers and resets progress to 0. */
    public void stopProgress()
    {
        rotationTimer.stop();
        if (increaseTimer != null)
            increaseTimer.stop();
        progress = 0;
        repaint();
    }

    public void setProgress(int value)
    {
        progress = Math.max(0, Math.min(100, value));
        if (autoStop && progress >= 100)
            rotationTimer.stop();
        repaint();
    }

    public int getProgress() { return progress; }

    public void incrementValue() { setProgress(progress + 1); }

    /** Adds valueStep every timeOut ms until increaseUntil is reached. */
    public void startProgressIncrease(int increaseUntil, int timeOut, int valueStep)
    {
        if (increaseTimer != null)
            increaseTimer.stop();
        increaseTimer = new Timer(timeOut, null);
        increaseTimer.addActionListener(e -> {
            setProgress(Math.min(increaseUntil, progress + valueStep));
            if (progress >= increaseUntil || progress >= 100)
                increaseTimer.stop();
        });
        increaseTimer.start();
    }

    public void setBackgroundImage(Image image, Dimension size, float opacity)
    {
        backgroundImage = image;
        imageSize = size;
        imageOpacity = opacity;
        repaint();
    }

    private void rotate()
    {
        angle = (angle - rotationStep) % 360;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int w = getWidth(), h = getHeight();
        g2.setColor(getBackground());
        g2.fillRect(0, 0, w, h);
        if (backgroundImage != null)
        {
            Graphics2D gi = (Graphics2D) g2.create();
            gi.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, imageOpacity));
            gi.drawImage(backgroundImage, (w - imageSize.width) / 2, (h - imageSize.height) / 2,
                    imageSize.width, imageSize.height, null);
            gi.dispose();
        }
        int d = Math.min(w, h) - barWidth;
        int x = (w - d) / 2, y = (h - d) / 2;
        g2.setStroke(new BasicStroke(barWidth));
        g2.setColor(Color.LIGHT_GRAY);
        g2.drawOval(x, y, d, d);
        g2.setColor(barColor);
        g2.drawArc(x, y, d, d, angle, -(int) Math.round(progress * 3.6));
        String text = displayText != null ? displayText : progress + " %";
        g2.setFont(getFont());
        g2.setColor(getForeground());
        FontMetrics fm = g2.getFontMetrics();
        g2.drawString(text, (w - fm.stringWidth(text)) / 2, (h - fm.getHeight()) / 2 + fm.getAscent());
        g2.dispose();
    }
}
