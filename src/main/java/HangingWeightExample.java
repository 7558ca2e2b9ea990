import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * Example: draws the weights given as LOCATION WEIGHT NAME triples on a reference line and
 * writes the picture as PNG.
 * Usage: java -cp target/classes HangingWeightExample out.png 0.25 40 front 0.75 100 rear
 */
public class HangingWeightExample {

    private static Color[] colors = {Color.RED, Color.BLUE, Color.MAGENTA, Color.ORANGE};

    public static void main (String[] args) throws Exception {
	BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
	Graphics2D g2D = image.createGraphics();
	g2D.setColor(Color.WHITE);
	g2D.fillRect(0, 0, 400, 400);

	Line2D.Double reference_Line = new Line2D.Double(50, 50, 350, 50);
	g2D.setColor(Color.BLACK);
	g2D.draw(reference_Line);

	for (int i = 1; i + 2 < args.length; i += 3) {
		HangingWeight hw = new HangingWeight(Double.parseDouble(args[i]), Double.parseDouble(args[i+1]),
		    colors[(i/3) % colors.length], args[i+2], reference_Line);
		hw.draw(g2D, reference_Line);
	}
	g2D.dispose();
	ImageIO.write(image, "png", new File(args[0]));
    }
}
