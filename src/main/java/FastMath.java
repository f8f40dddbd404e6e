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
		int t1,t2;
		int flag=0;
		if(n==0) return 0;
		if(n<0){n=-n;flag=1;}
		int ans=0,rem=0;
		try{
		    // The start guess is the power of ten below n's magnitude, e.g. n=500 gives ans 100
		    // and rem 5.
		    for(long diff2=10;diff2<=10000000000L;diff2=diff2*10)
		    {
				if(n/diff2<=1)
				{
					ans=(int)(diff2/10);
					rem=n/ans;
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
		    for(int i=0;i<10 || ans>rem+1;i++)
		    {
				t1=rem;
				t2=ans;
				ans=(ans+rem)/2;
				rem=n/ans;
		    }
		}
		catch(Exception eee)
		{
			System.out.println("Kiran funyyy   "+eee+"   "+n);
		}
		if(flag==1){ return -ans;}

		return ans;
	}

}
