public final class  FastMath
{
	static
	{
		int sin[]   = {0,173,342,500,642,766,866,939,984,1000,984,939,866,766,642,500,342,173
						,0,-174,-343,-500,-643,-767,-867,-940,-985,-1000,-985,-940,-867,-767,-643,-500,-343,-174
						,-1,173,342};
		int cos[]   = {1000,984,939,866,766,642,500,342,173,0,-174,-343,-500,-643,-767,-867,-940,-985
						,-1000,-985,-940,-867,-767,-643,-500,-343,-174,-1,173,342,500,642,766,866,939,984,1000
						,984,939};
	}


	// integer square root: rough power-of-ten start, then at least ten averaging steps
	public static int isqrt(int n)
	{
		int negative=0;
		if(n==0) return 0;
		if(n<0){n=-n;negative=1;}
		int ans=0,quotient=0;
		try{
		    // The start guess is the power of ten below n's magnitude, e.g. n=500 gives ans 100
		    // and quotient 5.
		    for(long power=10;power<=10000000000L;power=power*10)
		    {
				if(n/power<=1)
				{
					ans=(int)(power/10);
					quotient=n/ans;
					break;
				}
		    }
		}
		catch(Exception ee)
		{
			System.out.println("Kiran  "+ee);
		}
		try{
		    // Steps of averaging the guess with n divided by the guess, ten and then on until the two
		    // are within one, e.g. 500 runs 52, 30, 23, 22 and stays there.
		    for(int i=0;i<10 || ans>quotient+1;i++)
		    {
				ans=(ans+quotient)/2;
				quotient=n/ans;
		    }
		}
		catch(Exception eee)
		{
			System.out.println("Kiran funyyy   "+eee+"   "+n);
		}
		if(negative==1){ return -ans;}

		return ans;
	}

}
