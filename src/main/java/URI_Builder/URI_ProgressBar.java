/*
 * Keeps one shared progress overlay in static fields: a panel with a text area above a 300x300
 * circular progress bar. buildProgressPanel must run before any other method, because all of them
 * dereference those fields. The caller adds the returned panel to a container and centres it with
 * updatePanelLocation. The open and close methods start or stop the bar and toggle the panel's
 * visibility. The other methods forward text, progress values and a background image. Eight of the
 * eleven methods are synchronized on the class, so calls to them from different threads run one at
 * a time.
 */
package URI_Builder;

import IC_UIComponents.IC_CircularProgressBar;

import Style.GUI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class URI_ProgressBar
{
    //the panel containing the circle progress bar and text
    private static JPanel progressPanel;

    //the textarea containing the displayed progress steps
    private static JTextArea progressText;

    //the progress bar
    private static IC_CircularProgressBar progressBar;

    /**
     * Function to build the progress panel.
     * @param backgroundColor the background color to use for the progress-panel
     * @return the built progress panel
     */
    public static JPanel buildProgressPanel(Color backgroundColor)
    {
        //build the panel
        progressPanel = new JPanel();
        // Stacks the text above the bar vertically.
        progressPanel.setLayout(new BoxLayout(progressPanel, BoxLayout.Y_AXIS));
        // A green line border sits outside 10 pixels of empty padding on every side.
        progressPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(GUI.ICGreen), BorderFactory.createEmptyBorder(10, 10, 10, 10)));
        progressPanel.setBackground(backgroundColor);
        // Starts hidden and stays so until one of the openProgressPanel methods runs.
        progressPanel.setVisible(false);

        progressText = new JTextArea();
        progressText.setAlignmentY(Component.CENTER_ALIGNMENT);
        progressText.setFont(new Font("Dialog", Font.PLAIN, 18));
        progressText.setBackground(backgroundColor);
        progressText.setForeground(GUI.ICGray);
        // With no highlighter, selecting the text shows no selection highlight.
        progressText.setHighlighter(null);
        progressText.setEditable(false);

        progressBar = new IC_CircularProgressBar();
        progressBar.setAlignmentY(Component.CENTER_ALIGNMENT);
        progressBar.setBarWidth(20);
        progressBar.setFont(new Font("Dialog", Font.PLAIN, 23));
        progressBar.setBarColor(GUI.ICGreen);
        progressBar.setBackground(backgroundColor);
        progressBar.setRotationStep(5);
        progressBar.setDisplayText(null);
        progressBar.setAutoStop(true);

        // Pinning preferred, minimum and maximum to 300x300 keeps the BoxLayout from resizing the
        // bar whatever the panel size.
        progressBar.setPreferredSize(new Dimension(300, 300));
        progressBar.setMinimumSize(progressBar.getPreferredSize());
        progressBar.setMaximumSize(progressBar.getPreferredSize());

        progressPanel.add(progressText);
        progressPanel.add(GUI.createVerticalSpacing());
        progressPanel.add(progressBar);

        // Gives the panel a real size at once, because updatePanelLocation reads getSize and would
        // centre a 0x0 panel otherwise.
        progressPanel.setSize(progressPanel.getPreferredSize());

        return progressPanel;
    }

    /**
     * Function to open the progress panel in the center of the app panel and start the progress bar.
     * Opens the panel without a progress text
     */
    public static synchronized void openProgressPanel()
    {
        // Unlike the overload that takes text, this keeps the last text set and does not
        // revalidate or repaint the parent.
        progressBar.startProgress();
        progressPanel.setVisible(true);
    }

    /**
     * Function to open the progress panel in the center of the app panel and start the progress bar.
     * Opens the panel with a progress text set by newProgressText
     * @param newProgressText set the new text of the progress panel
     */
    public static synchronized void openProgressPanel(String newProgressText)
    {
        //display the new text
        setProgressText(newProgressText);

        //open the panel
        progressPanel.setVisible(true);

        //update the panel / repaint the panel
        progressPanel.getParent().revalidate();
        // getParent is dereferenced, so the panel must already be inside a container before this
        // overload is called.
        progressPanel.getParent().repaint();

        //start the progress bar wait animation
        progressBar.startProgress();
        // Repaints after the animation has started, so the first frame of the bar is drawn.
        progressPanel.repaint();
    }

    /**
     * Function to close the progress panel
     */
    public static synchronized void closeProgressPanel()
    {
        //reset the progress bar
        progressBar.stopProgress();

        //close the panel
        progressPanel.setVisible(false);
    }

    /**
     * Function to set the progress text of the progress panel
     * @param newProgressText the new text to display
     */
    public static synchronized void setProgressText(String newProgressText)
    {
        //show the new progress-text
        progressText.setText(newProgressText);

        //adapt the size
        progressText.setMinimumSize(progressText.getPreferredSize());
        // Pins the text area and then the panel to their new preferred sizes, so layouts that
        // honour minimum and maximum sizes fit the new text exactly, whether it is longer or
        // shorter.
        progressText.setMaximumSize(progressText.getPreferredSize());
        progressPanel.setMinimumSize(progressPanel.getPreferredSize());
        progressPanel.setMaximumSize(progressPanel.getPreferredSize());
    }

    /**
     * Function to set the progress of the progress bar
     * Function refers to IC_CircularProgressBar method and updates the value of the progress bar
     * @param progressValue the new progress value to use
     */
    public static synchronized void updateProgress(int progressValue)
    {
        // Passes the value straight to the bar; any range checking is left to the bar.
        progressBar.setProgress(progressValue);
    }

    /**
     * Function to increment the progress bar value
     */
    public static synchronized void increaseValue()
    {
        // The step size of each increment is set by the bar, not here.
        progressBar.incrementValue();
    }

    /**
     * Function start the incremental increase of the progress bar
     * @param increaseUntil the value to increase the value until
     * @param timeOut the amount of time between increasing the value
     * @param valueStep the size of the increasing step
     */
    public static synchronized void startProgressIncrease(int increaseUntil, int timeOut, int valueStep)
    {
        // Timing and stepping up to increaseUntil are handled entirely by the bar; this only hands
        // over the three values.
        progressBar.startProgressIncrease(increaseUntil, timeOut, valueStep);
    }

    /**
     * Function to return the current progress set in the progress bar
     * @return int
     */
    public static synchronized int getProgress()
    {
        return progressBar.getProgress();
    }

    /**
     * Function to update the location of the panel. Needs to be updated when the app frame changes size to center
     * the panel correctly.
     * @param centerOfFrame the correct center of the app frame to place the progress panel in the center of the frame
     */
    public static void updatePanelLocation(Point centerOfFrame)
    {
        Dimension size = progressPanel.getSize();

        // Subtracts half the panel size from the centre, e.g. centre (640, 400) with a 320x360
        // panel gives (480, 220).
        Point newLocation = new Point(centerOfFrame.x - size.width/2, centerOfFrame.y - size.height/2);

        progressPanel.setLocation(newLocation);
    }

    /**
     * Function will set the specified image and opacity as the background image of the progress panel
     * @param image the image to set as the background
     * @param opacity the desired opacity of the background from 0 (totally transparent)to 1 (not transparent at all)
     */
    public static void setImageBackground(Image image, float opacity)
    {
        // The image is always drawn at a fixed 235x235 inside the 300x300 bar, and the opacity is
        // passed on unchanged.
        progressBar.setBackgroundImage(image, new Dimension(235, 235), opacity);
    }
}
