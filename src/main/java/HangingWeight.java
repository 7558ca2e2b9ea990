/*
 * Models a weight hanging from a horizontal reference line and draws it with AWT. `location` is
 * the fraction of the way from the line's first x to its second x, and it sets the descender's x.
 * `weight / maxWeight` scales a vertical descender of up to 250 px that ends in a filled circle.
 * `setotherstuff` (run by the constructor, `setLocation` and `setWeight`) and `draw` both rebuild
 * the shared `descender_Line` and `circle`. `get_circle` and `ArrowHead` only read that last
 * result.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;

public class HangingWeight {

    double     location;
    double     weight;
    Color      color;
    String     name;
    boolean    locked;
    Line2D.Double reference_Line;
    Line2D.Double descender_Line;
    Shape        circle;
    
    
    
    
    //scale stuff, 1px = 1pd etc.
    private static int descender_length = 250; //250px 
    private static Font font = new Font("Serif", Font.PLAIN, 10); 
    private static Font font2 = new Font("Courier New", Font.BOLD , 12);
    private static int r_width = 100;
    private static int r_height = 25;
    private static Color labelColor = Color.BLACK;
    private static Color labelBaseLineColor = Color.BLUE;
    private static Color labelTextBoxColor = Color.GREEN;
    
    DecimalFormat df ;
    DecimalFormat df1;
    DecimalFormat df2;

    String s = "000.00";
    String s1 = "";
    String s2 = "";
    /**
     * A weight equal to this gives the full 250 px descender, and larger weights are capped there.
     */
    float maxWeight = 100;

    /**
     * This is static, so every instance uses the same 16 px circle diameter.
     */
    static double radius = 8.0;



    public HangingWeight (double location, double weight, Color color, String name, Line2D.Double reference_Line) {
	this.location = location;
	this.weight = weight;
	this.color = color;
	this.name = name;
	this.locked = false;
	this.reference_Line = reference_Line;
        setotherstuff();
    }


    /**
     * This is an ordinary method, not a constructor. It changes fields without rebuilding
     * `descender_Line` or `circle`, so they keep their old position until `setotherstuff` or
     * `draw` runs.
     */
    public void HangingWeight2 (double location, double weight, Color color) {
		this.location = location;
		this.weight = weight;
		this.color = color;
		this.name = "";
    }

    /**
     * Needs a non-null `reference_Line`. For example, x1=100, x2=500, location 0.25 and weight 50
     * give a descender at x=200 running 125 px down. A weight of 300 would give 750 px, which is
     * cut to 250.
     */
    public void setotherstuff(){
		Line2D.Double descender_Line = new Line2D.Double(0.0, 0.0, 0.0, 0.0);

		descender_Line.x1 = (reference_Line.x1 + (reference_Line.x2 - reference_Line.x1) * (float)location);

		descender_Line.y1 = reference_Line.y1;
		descender_Line.x2 = descender_Line.x1;
		descender_Line.y2 = descender_Line.y1 + descender_length *
		    (weight/maxWeight);
	if (descender_Line.y2 > descender_Line.y1 + descender_length) descender_Line.y2 = descender_Line.y1 + descender_length ;
	this.descender_Line =  descender_Line;
	this.circle = new Ellipse2D.Double( descender_Line.x2 -radius, descender_Line.y2 -radius, radius*2, radius*2);
	}
    
    /**
     * This re-centres the circle on the stored descender end but does not re-read `location` or
     * `weight`.
     */
    public Shape get_circle(){           
		this.circle = new Ellipse2D.Double( descender_Line.x2 -radius, descender_Line.y2 -radius, radius*2, radius*2);
		return circle;
	}

    /**
     * Only stores the line. The descender moves on the next `setLocation`, `setWeight` or `draw`.
     */
    public void set_ReferenceLine (Line2D.Double reference_Line){
	this.reference_Line = reference_Line;
	}

     public void setLocation(double location){
	this.location = location;
	setotherstuff() ;
    }

    public double getLocation (){
	return this.location ;
    }

    public void setWeight(double weight){
	this.weight = weight;
	setotherstuff() ;
    }

    public double getWeight (){
	return this.weight ;
    }

    public String getName (){
	return this.name ;
    }

    public boolean getLock (){
	return this.locked ;
    }

    public void setName (String name){
	this.name = name;
    }

    public void setLock (boolean state){
	this.locked = state;
    }
    
    public void ArrowHead(Graphics g){
       
        final double Pi = 3.14159;
        
	// Two barbs, a circle's diameter long, from the lower end of the descender back up either side.
	Graphics2D g2D = (Graphics2D)g;
	double x = descender_Line.x2, y = descender_Line.y2;
	// With the 30° angle, the barbs are 16·sin = 8 px across and 16·cos ≈ 13.9 px up from the tip,
	// so the head points downward.
	double dx = radius*2*Math.sin(Pi/6), dy = radius*2*Math.cos(Pi/6);
	g.setColor(color);
	g2D.draw(new Line2D.Double(x, y, x - dx, y - dy));
	g2D.draw(new Line2D.Double(x, y, x + dx, y - dy));
    }

    public void draw (Graphics g, Line2D.Double reference_Line ) 
    {
	draw(g, reference_Line, true);
    }

    /**
     * Geometry comes from the `reference_Line` argument, not the stored field. Passing false lets
     * heavy weights draw past 250 px, and the stored `descender_Line` and circle follow it.
     */
    public void draw (Graphics g, Line2D.Double reference_Line, boolean limitdecender) 
    {
        
	Graphics2D g2D = (Graphics2D)g;
	FontMetrics fm = g2D.getFontMetrics(font2);
      
        df = new DecimalFormat("#.##");
        df1 = new DecimalFormat("0.0");
        df2 = new DecimalFormat("0.00");

	s = "000.00";
        
        s1 = df2.format(location); 
        s2 = df1.format(weight); 
        s  = s1 + "  " + s2; 
        // `s` ends up as the location text, or "CG" for zero weight. It is used only to measure
        // the width that centres the label.
        s= s1;

	// ascent: distance from baseline to top of characters, e.g from baseline to top of t
	// descent: distance from baseline to bottom of characters, e.g. from baseline to base of p
	// leading: interline spacing
	// height: ascent + descent + leading
	if (weight == 0 ) s = "CG";
	int width = fm.stringWidth(s);
	int ascent = fm.getAscent();
	int descent = fm.getDescent();
	int leading = fm.getLeading();
	int lineheight = fm.getHeight();

	// Fill in the descender line:
	Line2D.Double descender_Line = new Line2D.Double(0.0, 0.0, 0.0, 0.0);

  	descender_Line.x1 = (reference_Line.x1 + (reference_Line.x2 - reference_Line.x1) * (float)location);

	descender_Line.y1 = reference_Line.y1;

	descender_Line.x2 = descender_Line.x1;
	descender_Line.y2 = descender_Line.y1 + descender_length *
	    (weight/maxWeight);
	if (limitdecender) if (descender_Line.y2 > descender_Line.y1 + descender_length) descender_Line.y2 = descender_Line.y1 + descender_length;
	this.descender_Line =  descender_Line;

	Stroke stroke = g2D.getStroke();
        // The caller's stroke is saved and restored around the 3 px descender so later drawing is
        // unaffected.
        g2D.setStroke(new BasicStroke(3));
	
	g.setColor(color);
	g2D.draw(descender_Line);

	g2D.setStroke(stroke);
	
	this.circle = new Ellipse2D.Double( descender_Line.x2 -radius, descender_Line.y2 -radius, radius*2, radius*2);
	g2D.draw(circle);
	g2D.fill(circle);
      	  
	//set the location of the label
	int x = (int)descender_Line.x2 -(width/2);
	// The first label baseline sits one line height plus the circle radius below the descender
	// end.
	int y = (int)descender_Line.y2   + lineheight+ (int)radius;

	g.setColor(labelBaseLineColor);
	Line2D.Double baseLine = new Line2D.Double(0.0, 0.0, 0.0, 0.0);
	baseLine.x1 = x;
	baseLine.y1 = y;
	baseLine.x2 = x + width;
	baseLine.y2 = y;

   	g.setColor(labelTextBoxColor);
	Rectangle2D.Double textBox = new Rectangle2D.Double(0.0, 0.0, 0.0, 0.0);
	textBox.x = x;
	textBox.y = y - ascent;
	textBox.width = width;
	textBox.height = ascent + descent ;

	g.setColor(labelColor);

 g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);


	g2D.setFont(font2);
 	// Location, weight and name are stacked one ascent apart, and the name uses the smaller serif
 	// font.
 	g2D.drawString(s1, x, y);
 	g2D.drawString(s2, x , y+ascent);

  	g2D.setFont(font);
	g2D.drawString(name, x , y+ascent*2);

  	// Antialiasing is left off afterwards whatever the caller had set.
  	g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

	return;
    }
}
