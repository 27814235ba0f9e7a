package app.imageloader;

/**
 * Interface with three methods: canPlay returns a flag, play takes one string, and stop takes
 * nothing.
 */
public abstract interface Player
{
  public abstract boolean canPlay();
  
  public abstract void play(String paramString);
  
  public abstract void stop();
}
