/*
 * Animates a burning picture on a full-screen canvas. The picture is scaled into an ARGB buffer
 * the size of the screen. A growing circle around a random point turns its pixels gray, sprinkles
 * orange sparks on its rim and lets dark pixels sink one row per frame. A thread runs run, which
 * repaints about every 80 ms and then widens every particle's radius by its rate, while paint
 * reads and rewrites the shared buffer. Touching the lower-left corner or pressing star reloads
 * the picture and particles; the lower-right corner or pound hands the MIDlet to the ad manager
 * once.
 */
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class  FireCanvas extends Canvas implements Runnable
{
	private Image ravanImage,fireImage,happyImage;
	private int frameWidth,frameHeight,pixels[];
	private boolean ready=false;
	/**
	 * Five rows of centre x, centre y, current radius and growth per frame; only row 0 is drawn,
	 * and its radius also decides when the greeting shows.
	 */
	private int particles[][];
	/**
	 * Spark colours indexed by radius minus distance, which paint keeps between 1 and 4.
	 */
	private int palette[][]= {{255,212,53},{255,150,53},{237,122,39},{248,83,17},{248,83,0}};
	private MIDlet midlet;
	static Hashtable configHashTable;
	static MIDlet vservMidlet;
	/**
	 * Static, so the end ad is requested at most once per run of the class, whether by touch or
	 * key.
	 */
	static boolean isEndInstanceRunning = false;


	FireCanvas(MIDlet midlet)
	{
		try
		{
			ready=false;
			this.midlet=midlet;
			// Full-screen mode is set before anything reads getWidth and getHeight, so the
			// overlays, the buffer and particle positions match the full screen.
			setFullScreenMode(true);

			fireImage= Image.createImage("/Raavan_fire.png");
			happyImage= Image.createImage("/Happy_dussehra.png");
			// Overlays are scaled against a 320-pixel-high reference: on a 640-high screen the
			// fire band is 160 pixels tall, and its width follows the image's aspect ratio.
			int fireHeight = 80*getHeight()/320;
			int happyImageHeight = happyImage.getHeight()*getHeight()/320;

			
			fireImage = scaleImage(fireImage, fireImage.getWidth()*fireHeight/fireImage.getHeight(), fireHeight);
			happyImage = scaleImage(happyImage, happyImage.getWidth()*happyImageHeight/happyImage.getHeight(), happyImageHeight);

			loadRavan();
			initParticles();

			// Stays false if any load fails, so paint then draws nothing.
			ready=true;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}

	/**
	 * Nearest-neighbour resize through scalePixels, keeping per-pixel alpha in the result.
	 */
	private Image scaleImage(Image src, int width, int height){
		int imagePixels[];
		imagePixels = new int[src.getWidth()*src.getHeight()];
		
		src.getRGB(imagePixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
		
		
		imagePixels = scalePixels(imagePixels , src.getWidth() , src.getHeight() , width , height );

		return Image.createRGBImage(imagePixels, width, height, true);
	}
	private void loadRavan()
	{
		try
		{
			ravanImage= Image.createImage("/RavanImage.png");
			// Recreated here so a restart also discards the old particles before initParticles
			// refills them.
			particles= new int[5][4];
			frameWidth= ravanImage.getWidth();
			frameHeight = ravanImage.getHeight();

			pixels= new int[frameWidth*frameHeight];
			ravanImage.getRGB(pixels,0,ravanImage.getWidth(),0,0,ravanImage.getWidth(),ravanImage.getHeight());

			// The picture is stretched to the whole canvas, so from here on the buffer's stride
			// and size are the screen's width and height.
			pixels=  scalePixels( pixels , frameWidth , frameHeight , this.getWidth() , this.getHeight() );
	
			frameWidth = this.getWidth();
			frameHeight = this.getHeight();
		
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

	}
	
	private void initParticles()
	{
		Random randomGenerator;
		for(int i=0;i<5;i++)
		{
			randomGenerator= new Random();
			// The remainder keeps nextInt's sign and is smaller than width before halving, so abs
			// never sees overflow; x lands from width/4 up to just under 3*width/4, e.g. 60 to 179
			// for a 240-wide screen. The y offset is also drawn from the width.
			particles[i][0]=abs(randomGenerator.nextInt()%this.getWidth()/2)+this.getWidth()/4;//centralise
			particles[i][1]=abs(randomGenerator.nextInt()%this.getWidth()/2)+this.getHeight()/4;
			// Start radius 0 to 9, growth 5 to 14 pixels per frame.
			particles[i][2]=abs(randomGenerator.nextInt()%10);
			particles[i][3]=abs(randomGenerator.nextInt()%10)+5;
		}
	}

	public final void pointerPressed(int x,int y)
	{

		// Bottom-right 50 by 40 area, where "# Exit" is drawn.
		if(x>this.getWidth()-50 && x<this.getWidth() && y>this.getHeight()-40 && y<this.getHeight())
		{
			vservMidlet = midlet;
			if (isEndInstanceRunning) {
				return;
			}
			isEndInstanceRunning = true;
			configHashTable = new Hashtable();
			configHashTable.put("cache", "YOUR_VSERV_ZONE_ID");
			configHashTable.put("staticAdOnlyOnFailure", "false");
			configHashTable.put("zoneId", "YOUR_VSERV_ZONE_ID");
			configHashTable.put("viewMandatory", "true");
			configHashTable.put("showAt", "both");

			configHashTable.put("supportedScreens",
					"352x288|300x250|216x162|168x126|120x90");

			configHashTable.put("staticAdPosition", "0");
			configHashTable.put("showAds", "true");
			VservManager vManager = new VservManager(vservMidlet, configHashTable);
			vManager.showAtEnd();

			return;

		}
		else if(x>0 && x<60 && y>this.getHeight()-40 && y<this.getHeight())
		{
			 // Bottom-left 60 by 40 area under "* Restart": reloads the untouched picture and new
			 // particles.
			 loadRavan();
			 initParticles();
		}
	}

	public final void pointerDragged(int x,int y)
	{

	}
	public final void keyPressed(int keyCode){
           
    	getGameAction(keyCode);
    	boolean isSomethingPressed = false;


		// devices without numeric game keys: map QWERTY letters onto the keypad codes
		if (getGameAction(KEY_NUM0)==0 && getGameAction(KEY_NUM1)==0 && getGameAction(KEY_NUM2)==0 && getGameAction(KEY_NUM3)==0
			 && getGameAction(KEY_NUM4)==0 && getGameAction(KEY_NUM5)==0 && getGameAction(KEY_NUM6)==0 && getGameAction(KEY_NUM7)==0
			  && getGameAction(KEY_NUM8)==0 && getGameAction(KEY_NUM9)==0){
			if ( keyCode == 106 ){
				keyCode = KEY_POUND; isSomethingPressed =true;}
			if ( keyCode == 117 ){
				keyCode = KEY_STAR; isSomethingPressed =true;}
			if ( keyCode == 109 ){
				keyCode = KEY_NUM0; isSomethingPressed =true;}
			if ( keyCode == 114 ){
				keyCode = KEY_NUM1; isSomethingPressed =true;}
			if ( keyCode == 116 ){
				keyCode = KEY_NUM2; isSomethingPressed =true;}
			// Once one code is remapped, the flag skips the checks after it.
			if ( keyCode == 121 && isSomethingPressed==false )  {keyCode = KEY_NUM3; isSomethingPressed =true;}
			if ( keyCode == 102 && isSomethingPressed==false )  {keyCode = KEY_NUM4; isSomethingPressed =true;}
			if ( keyCode == 103 && isSomethingPressed==false )  {keyCode = KEY_NUM5; isSomethingPressed =true;}
			if ( keyCode == 104 && isSomethingPressed==false )  {keyCode = KEY_NUM6; isSomethingPressed =true;}
			if ( keyCode == 118 && isSomethingPressed==false )  {keyCode = KEY_NUM7; isSomethingPressed =true;}
			if ( keyCode == 98 &&  isSomethingPressed==false )  {keyCode = KEY_NUM8; isSomethingPressed =true;}
			if ( keyCode == 110 && isSomethingPressed==false )  {keyCode = KEY_NUM9;}
		}

    	if (keyCode == KEY_POUND) {
			vservMidlet = midlet;
			if (isEndInstanceRunning) {
				return;
			}
			isEndInstanceRunning = true;
			configHashTable = new Hashtable();
			configHashTable.put("cache", "YOUR_VSERV_ZONE_ID");
			configHashTable.put("staticAdOnlyOnFailure", "false");
			configHashTable.put("zoneId", "YOUR_VSERV_ZONE_ID");
			configHashTable.put("viewMandatory", "true");
			configHashTable.put("showAt", "both");

			configHashTable.put("supportedScreens",
					"352x288|300x250|216x162|168x126|120x90");

			configHashTable.put("staticAdPosition", "0");
			configHashTable.put("showAds", "true");
			VservManager vManager = new VservManager(vservMidlet, configHashTable);
			vManager.showAtEnd();
    	}
    	else if (keyCode == KEY_STAR) {
    		loadRavan();
    		initParticles();
    	}

    }
	protected final void paint(Graphics g)
	{
		if(ready)
		{

			// The buffer drawn is the one the last frame changed; this frame's edits show on the
			// next paint.
			g.drawRGB(pixels,0,frameWidth,0,0,frameWidth,frameHeight,false);

			if(pixels!=null)
			{
				int i=0,j=0;
				for(int b=0;b<=0;b++)
				{
					int p=0,q=0;

					for(q=particles[b][1]-particles[b][2];q<particles[b][1]+particles[b][2];q++)
					{
						for(p=particles[b][0]-particles[b][2];p<particles[b][0]+particles[b][2];p++)
						{
							int r=0,s=0;
							r=particles[b][0]-p;s=particles[b][1]-q;
							int distance=FastMath.isqrt(r*r+s*s);
							// Inside the circle and at least three pixels from each edge; pixels
							// with alpha zero are then left alone by the check below.
							if(p>2 && p<frameWidth-2 && q>2 && q<frameHeight-2 && distance<particles[b][2])
							{
								int col=pixels[q*frameWidth+p];
								int a=col>>>24;
								int avgColor=(((col>>16)&0xff) +((col>>8)&0xff) + (col&0xff))/3;
								
								if(avgColor>50 && avgColor<255)
								{//decrease brightness
									// E.g. 200 becomes 180; pixels at or below 50 keep their level
									// so they can sink.
									avgColor=(avgColor*90)/100;
								}
								if(a>0 && avgColor<255)
								{
									pixels[q*frameWidth+p]=(0xff<<24)|(avgColor<<16)|(avgColor<< 8)|avgColor;
									// Rim band just inside the radius: with radius 20, a pixel at
									// distance 17 gives j 3 and colour {248,83,17}; j stays 1 to
									// 4, so it fits the palette.
									if(distance<particles[b][2] && distance>particles[b][2]-5 && avgColor>100)
									{
										Random random;

										// Seeded by column, so each column's spark choice is the
										// same every frame, with about half of them drawing.
										random=new Random();
										random.setSeed(p);
										i=abs(random.nextInt()%2);
										j=particles[b][2]-distance;
										g.setColor(palette[j][0],palette[j][1],palette[j][2]);
										if(i==0)
										g.drawLine(p,q,p+1, q+1);
									}
								 }
							}
						}
					}
				}
				// Bottom-up, so a pixel moved down to row k+1 is not met again this frame: each
				// dark pixel sinks one row per frame, and k+1 stays within the last row.
				for(int k=frameHeight-2;k>2;k--)
				{
					for(int u=2;u<frameWidth-2;u++)
					{
						int col=pixels[k*frameWidth+u];
						int avgColor=(((col>>16)&0xff) +((col>>8)&0xff) + (col&0xff))/3;
						if(avgColor<=50)
						{
							int temp=pixels[(k+1)*frameWidth+u];
							pixels[(k+1)*frameWidth+u]=pixels[k*frameWidth+u];
							pixels[k*frameWidth+u]=temp;
						}
					}// for u
				}// for k
			}


			{
				g.drawImage(fireImage, (this.getWidth() - fireImage.getWidth())/2, 0, 0);

				// The greeting appears once the radius exceeds two thirds of the width, e.g. 160
				// on a 240-wide screen.
				if(particles[0][2] > (frameWidth<<1)/3)
				{
					g.drawImage(happyImage, (this.getWidth() - happyImage.getWidth())/2 , this.getHeight() - happyImage.getHeight(), 0);
				}
			}

			g.setColor(128,128,128);

			g.drawString("# Exit",this.getWidth()-50,this.getHeight()-20, 0);

			g.drawString("* Restart",10,this.getHeight()-20,0);
		}


	}

	public final void run()
	{
		while(true)
		{
			try
			{
				Thread.sleep(80);
			}
			catch(Exception ex)
			{

			}
			repaint();
			// Waits for the paint to finish before radii grow, so paint sees one radius per frame.
			serviceRepaints();

			for(int i=0;i<5;i++)
			{
				particles[i][2]=particles[i][2]+particles[i][3];
			}
		}// while
	}// run

	private static int abs(int number )
	{
		if ( number < 0 )
			return -number;
		return number;
	}


    private static int[] scalePixels( int [] srcPixels , int srcWidth , int srcHeight , int drawWidth , int drawHeight )
	{
		 int []tempTextureDataBuffer = new int[drawWidth*drawHeight];

		 for(int y=0;y<drawHeight;y++)
		 {
			// E.g. stretching 240 rows to 320, row 319 reads source row 239.
			int srcY = (y*srcHeight)/drawHeight;

			for(int x=0;x<drawWidth;x++){

				int  srcX=(x*srcWidth)/drawWidth;
				int dataOffset=srcX+(srcY*srcWidth);
				int colour =srcPixels[dataOffset];
				tempTextureDataBuffer[(y*drawWidth)+x]=colour;
			}
		 }

		return tempTextureDataBuffer;
	}

}// class
