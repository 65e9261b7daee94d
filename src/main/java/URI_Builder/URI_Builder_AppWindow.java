/*
 * Starts the application by showing a borderless, always-on-top splash dialog with a logo and a
 * startup message, then switching Swing to the system look and feel. It then creates the view and
 * the contribution, hands both the same static frame, builds the view into that frame and makes it
 * visible. Loading of any startup file is passed to the contribution with the raw command-line
 * arguments and queued on the event dispatch thread. The splash is hidden and disposed once the
 * frame is shown.
 */
package URI_Builder;

import IC_File.IC_File_2;

import IC_Image.ImageIconTools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.IOException;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class URI_Builder_AppWindow {
    /**
     * Static, so the view and the contribution work on the one window created in the constructor;
     * a second construction would replace it.
     */
    private static JFrame frame;

    public static void main(String[] args)
    {
		// All startup work happens inside the constructor, and the created instance is not kept.
		new URI_Builder_AppWindow(args);
    }

    //constructor
    public URI_Builder_AppWindow(String[] args)
    {
        frame = new JFrame("iSee Ui Builder");

        //--------------------------------------- create the loading screen to show while loading the app --------------------------------------------------------
        //create the loading image
        ImageIcon icLogo = null;

        try
        {
            // Passes this class's class loader together with the resource name to get the logo
            // stream.
            icLogo = ImageIconTools.getIcon(IC_File_2.getResourceInputStream(URI_Builder_AppWindow.class.getClassLoader(), "Industrial Cobotics logo.png"));
        } catch (IOException e)
        {
            URI_Builder_contribution.throwError(e, true);
        }

        //set the logo size
        Dimension size = new Dimension(icLogo.getIconWidth(), icLogo.getIconHeight());

        //get the current screen size
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();


        //create the logo component and set the icon
        JLabel icImage = new JLabel();
        // In the vertical BoxLayout of the splash, centre X alignment puts the logo in the middle
        // of the column.
        icImage.setAlignmentX(Component.CENTER_ALIGNMENT);
        icImage.setAlignmentY(Component.TOP_ALIGNMENT);
        icImage.setIcon(icLogo);
        icImage.setSize(size);
        icImage.setFocusable(false);

        //create the text
        JTextArea loadingText = new JTextArea();
        loadingText.setAlignmentX(Component.CENTER_ALIGNMENT);
        loadingText.setAlignmentY(Component.CENTER_ALIGNMENT);

        //get the project name and version
        //set the text
        String sLoadingText = "";
        try
        {
            // Reads the version from the project properties; if reading them throws IOException,
            // the catch below swaps in a message without a version.
            sLoadingText = "Starting iSee Ui Builder v" + URI_Builder_contribution.getProjectProperties().getProperty("version") + " ...";
        } catch (IOException e)
        {
            //use a basic text
            sLoadingText = "Starting iSee Ui Builder ...";
        }
        //set the text
        loadingText.setText(sLoadingText);
        loadingText.setFont(new Font("Dialog", Font.PLAIN, 28));
        loadingText.setEditable(false);
        loadingText.setFocusable(false);
        // Capping the maximum size at the preferred size stops the BoxLayout from stretching the
        // text area across the dialog.
        loadingText.setMaximumSize(loadingText.getPreferredSize());

        //build the starting view window
        JDialog startupScreen = new JDialog();
        // Stacks the logo above the text, top to bottom.
        startupScreen.getContentPane().setLayout(new BoxLayout(startupScreen.getContentPane(), BoxLayout.Y_AXIS));
        startupScreen.getContentPane().setBackground(Color.white);
        // The dialog is undecorated, so it can only be closed by the code at the end of the
        // constructor.
        startupScreen.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        startupScreen.setUndecorated(true);

        //add the components to the screen
        startupScreen.add(icImage);
        startupScreen.add(loadingText);

        //set the size of the screen according to the sum of icon- and textarea-size
        startupScreen.setSize(startupScreen.getPreferredSize());

        //set the location to center the screen
        Point locMidScreen = new Point((screenSize.width - startupScreen.getSize().width)/2, (screenSize.height - startupScreen.getSize().height)/2);

        // Centres the dialog using the size set just above, e.g. a 1920x1080 screen and a 400x300
        // dialog give (760, 390).
        startupScreen.setLocation(locMidScreen);

        startupScreen.pack();

        // Modeless, so setVisible returns at once and the constructor keeps building the app while
        // the splash is on screen.
        startupScreen.setModalityType(Dialog.ModalityType.MODELESS);
        startupScreen.setAlwaysOnTop(true);

        startupScreen.setVisible(true);

        //--------------------------------------- SET LAF ---------------------------------------------------------------------

        try
        {
            //set the system look and feel
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (ClassNotFoundException e)
        {
            // Each look-and-feel failure is only printed, and startup continues with the look and
            // feel that was already active.
            e.printStackTrace();
        }
        catch (InstantiationException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (UnsupportedLookAndFeelException e)
        {
            e.printStackTrace();
        }


        //initialize all classes and start the application
        URI_Builder_view view = new URI_Builder_view();                          //crate the view
        // The contribution receives the view before the view is built, and build then receives the
        // contribution, so this order has to stay.
        URI_Builder_contribution contribution = new URI_Builder_contribution(view, frame);    //create the contribution
        view.build(contribution, frame);                                                 //build the view

        //make the panel visible
        view.setFrameVisible(true);

        //run the autoLoad after everything is fully built and put on the event dispatching thread
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                // Queued with invokeLater, so it runs on the event dispatch thread only after the
                // events already pending, which include those from showing the frame.
                contribution.autoLoadFile(args);
            }
        });

        //close the loading screen and clean up
        startupScreen.setVisible(false);
        startupScreen.dispose();
        // Drops the local reference once the main frame is visible.
        startupScreen = null;
    }
}
