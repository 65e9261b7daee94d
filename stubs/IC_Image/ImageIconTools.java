/*
 * Small stand-in written for this project for the maker's IC_Image library, which no registry
 * serves. Only the member the program calls.
 */
package IC_Image;

import java.io.IOException;
import java.io.InputStream;

import javax.swing.ImageIcon;

public class ImageIconTools
{
    /** Reads the whole stream into an icon and closes the stream. */
    public static ImageIcon getIcon(InputStream in) throws IOException
    {
        try (InputStream stream = in)
        {
            return new ImageIcon(stream.readAllBytes());
        }
    }
}
