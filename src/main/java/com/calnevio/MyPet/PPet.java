/*
 * Keeps a virtual pet's stats as clamped byte and short counters plus millisecond timestamps, and
 * wears them down over wall-clock time. Every add_, inc_ and dec_ mutator clamps its stat to its
 * own range and sets tryToSave; do_eat, do_study and do_sick combine several mutators. dec_params
 * turns whole hours elapsed since each last_ timestamp into losses, advances those timestamps, and
 * saves through PtSaver if anything changed. init_params sets up a new pet and PetLoad restores
 * one from PSaver. dec_params does nothing while isEggBorns or isForsleep is true.
 */
package com.calnevio.MyPet;

import com.badlogic.gdx.Gdx;

import java.util.Date;
import java.util.Random;

public class PPet {
	
	
	/**
	 * Raised by every mutator and by do_sleep; dec_params saves and clears it at its end.
	 */
	public boolean tryToSave = false;
	public short age=0;
	public short weight=10;
	public byte gender=0;
	public byte score=0;
	public byte food=30;
	public byte doctor=50;
	public byte happy=20;
	public byte discipline=0;
	public byte sleeps=45;
	public byte fical=0;
	public byte dress=0;
	public byte wash=36;
	public boolean isLightOff=false;
	public boolean isSleeps=false;
	public boolean doctorsleep=false;
	public boolean isForsleep=false;
	public boolean needDiscipline=false;
	/**
	 * Millisecond times from Date.getTime; dec_params counts whole hours from each.
	 */
	public long Birthday=0;
	public long last_food=0;
	public long last_doctor=0;
	public long last_happy=0;
	public long last_discipline=0;
	public long last_wash=0;
	public long last_sleep=-1;
	public long first_sick=0;
	/**
	 * Per-hour rates in dec_params: food lost, sleep gained asleep, sleep lost awake, happiness
	 * lost.
	 */
	private short out_food=5;
	private short in_sleep=4;
	private short out_sleep=3;
	private short out_happy=4;
	public boolean isEggBorns = true;

	public PPet() {
	}
	// A sum beyond the byte range stops at its end instead of wrapping, so the caps below still see
	// which side it left on.
	private static byte clip(int sum)
	{
		return (byte) Math.max(Byte.MIN_VALUE, Math.min(Byte.MAX_VALUE, sum));
	}
	/**
	 * Keeps weight within 10..2000.
	 */
	public void add_weight(int vol)
	{
		tryToSave = true;
		weight += vol;
		if(weight > 2000)
		{
			weight=2000;
		}
		if(weight < 10) 
		{
			weight = 10;
		}
	}
	/**
	 * Together with dec_score and add_score, keeps score within -99..99.
	 */
	public void inc_score()
	{
		tryToSave = true;
		score++;
		if(score > 99)
		{
			score=99;
		}
	}
	public void dec_score()
	{
		tryToSave = true;
		score--;
		if(score < -99)
		{
			score=-99;
		}
	}
	public void add_score(int vol)
	{
		tryToSave = true;
		// Clipping first means 90 + 100 = 190 becomes 127 and then 99, instead of wrapping to a
		// negative byte.
		score=clip(score+vol);
		if(score > 99)
		{
			score=99;
		}
		if(score < -99)
		{
			score=-99;
		}
	}
	public boolean add_food(int vol)
	{
		boolean result = true;
		tryToSave = true;
		// Feeding is refused at 50 or more (returns false, food unchanged, though tryToSave is
		// still set); losses always apply. At 49, feeding 10 gives 59, capped at 55.
		if(food >= 50 && vol > 0)
		{
			result = false;
		}else
		{
			food=clip(food+vol);
			if(food > 55)
			{
				food=55;
			}
			if(food < -10)
			{
				food=-10;
			}
		}
		return result;
	}
	public boolean add_wash(int vol)
	{
		boolean result = false;
		tryToSave = true;
		wash=clip(wash+vol);
		// Returns false only when the sum passed 50 and was capped, e.g. 45 + 10 gives 50 and
		// false; the floor is 0.
		if(wash > 50)
		{
			wash=50;
		}else 
		{
			if(wash < 0)
			{
				wash=0;
			}
			result = true;
		}
		return result;
	}
	public boolean add_doctor(int vol)
	{
		boolean result = true;
		tryToSave = true;
		doctor=clip(doctor+vol);
		// Returns false when capped at 59, so do_sick succeeds only from 44 or below (44 + 15 = 59
		// passes, 45 + 15 is capped). The floor of -120 is what rips1 checks.
		if(doctor > 59)
		{
			doctor=59;
			result = false;
		}else
		{
			if(doctor < -120)
			{
				doctor=-120;
			}
		}
		return result;
	}
	public void add_happy(int vol)
	{
		tryToSave = true;
		happy=clip(happy+vol);
		if(happy > 50)
		{
			happy=50;
		}
		if(happy < -10)
		{
			happy=-10;
		}
	}
	public void add_discipline(int vol)
	{
		tryToSave = true;
		discipline=clip(discipline+vol);
		if(discipline > 50)
		{
			discipline=50;
		}
		if(discipline < -10)
		{
			discipline=-10;
		}
	}
	public void add_fical(int vol)
	{
		tryToSave = true;
		fical=clip(fical+vol);
		if(fical > 100)
		{
			fical=100;
		}
		if(fical < -10)
		{
			fical=-10;
		}
	}
	public int add_sleeps(int vol)
	{
		int rest=0;
		tryToSave = true;
		// Returns the overflow past 60, e.g. sleeps 55 with vol 12 gives sleeps 60 and returns 7;
		// otherwise floors at -10 and returns 0.
		if(sleeps + vol > 60)
		{
			rest = vol - (60-sleeps);
			sleeps=60;
		}else
		{
			sleeps=clip(sleeps+vol);
			if(sleeps < -10)
			{
				sleeps=-10;
			}
		}
		return rest;
	}
	public void switch_light(boolean vol){
		tryToSave = true;
		isLightOff=vol;
	}

	/**
	 * Stamps every timestamp with date and resets the stats (gender is left as is); isEggBorns =
	 * true keeps dec_params idle.
	 */
	public void init_params(Date date)
	{
		long ndate = date.getTime();
		Birthday=ndate;
		last_food=ndate;
		last_doctor=ndate;
		last_happy=ndate;
		last_discipline=ndate;
		last_wash=ndate;
		last_sleep=ndate;
		first_sick=ndate;
		isEggBorns=true;
		this.age=0;
		this.weight=10;
		this.score=0;
		this.food=30;
		this.doctor=50;
		this.happy=20;
		this.discipline=0;
		this.sleeps=45;
		this.fical=0;
		this.dress=0;
		this.wash=36;
		this.isLightOff=false;
		this.isSleeps=false;
		this.doctorsleep=false;
		this.needDiscipline=false;

	}

	public boolean do_eat(byte nFood)
	{
		boolean result = true;
		// Kinds 0, 1 and 2 add 7, 10 or 5 food and 5, 10 or 2 weight; && means add_food runs only
		// for the matching kind. Any other kind, or a refused feeding, returns false.
		if(nFood == 0 && add_food(7))
		{
			add_weight(5);
			inc_score();
		}else
		if(nFood == 1 && add_food(10))
		{
			add_weight(10);
			inc_score();
		}else
		if(nFood == 2 && add_food(5))
		{
			add_weight(2);
			inc_score();
		}else
		result = false;
		return result;

	}
	public boolean do_play()
	{
		boolean result = true;
		return result;
	}
	public boolean do_study()
	{
		boolean result = false;
		// Trades 15 happiness for 12 discipline and 5 score, only while needDiscipline is set.
		if(needDiscipline)
		{
			needDiscipline=false;
			add_discipline(12);
			add_happy(-15);
			add_score(5);
			result = true;
		}
		return result;
	}
	public boolean do_sleep(Date date)
	{
		boolean result = false;
		long ndate = date.getTime();
		// | binds tighter than &&, so this reads (sleeps < 5 or light off or doctorsleep) and
		// awake and sleeps < 50. Falling asleep returns false, and so does waking; true means the
		// pet stays asleep.
		if(
			(sleeps < 5) |
			isLightOff |
			doctorsleep && !isSleeps &&
			sleeps < 50
		)
		{
			last_sleep=ndate;
			isSleeps=true;
			tryToSave = true;
		}else
		if(isSleeps)
		{
			if(doctorsleep){
				result = true;
			}else{
				if(sleeps >= 60 || (sleeps > 25 && !isLightOff)){
					isSleeps = false;
					tryToSave = true;
				}else{
					result=true;
				}
			}
		}
		return result;
	}
   public boolean do_sick(Date date)
   {
	   boolean result = false;
		// Short-circuits on doctorsleep, so an ongoing treatment leaves doctor untouched; a
		// success lifts doctor to at least 10.
		if(!doctorsleep && add_doctor(15)){
			if(doctor < 10) {
				doctor=10;
			}
			long ndate = date.getTime();
			doctorsleep=true;
			first_sick=ndate;
			result = true;
		}
		return result;
   }
	public void dec_params(Date date) {
		if (isEggBorns | isForsleep) {
			return;
		}
		long nDate = date.getTime();
		float speedFactor = 1;
		int delta;
		if (nDate > Birthday){
			// Age counts 3-day periods: 259200000 ms = 3 × 86400000.
			age = (short) ((nDate - Birthday)/259200000);//86400000 in day
		}else
		return;
		if(isSleeps){
			// While asleep, food, happiness and light wash losses run at 0.4 of the awake rate.
			speedFactor = 0.4f;
			delta = (int) ((nDate - last_sleep) / 3600000) * in_sleep;
			if(delta!=0) {
				delta = add_sleeps(delta);
				// Surplus hours are carried: asleep 5 h at sleeps 50 gives 20, sleeps caps at 60
				// with 10 left, 10 / 4 = 2, so last_sleep moves 2 h back.
				delta = delta / in_sleep ;
				if (delta > 0) {
					last_sleep = nDate-delta*3600000L;
					Gdx.app.log(delta+"", "outsleep");
				} else {
					last_sleep = nDate;
				}
				this.do_sleep(date);
			}
		}else
		{
			delta = (int) ((nDate - last_sleep) / 3600000) * out_sleep;
			if(delta!=0) {
				last_sleep = nDate;
				// Thresholds are tested on the level before this hour's loss of 3 per hour is
				// subtracted.
				if (sleeps < 15) {
					this.add_score(-delta);
				}
				if (sleeps < 5) {
					this.add_doctor(-delta);
				}
				if (sleeps > 50) {
					this.add_score(delta);
				}
				this.add_sleeps(-delta);
				this.do_sleep(date);
			}
		}
		if(doctorsleep)
		{
			// Treatment ends once a full hour has passed since first_sick.
			delta = (int) ((nDate - first_sick) / 3600000);
			if(delta!=0) {
				first_sick = nDate;
				doctorsleep = false;
				tryToSave = true;
			}
		}
		// Hours are truncated before scaling, and losses of 5 or less are deferred without moving
		// last_food. Awake for 1 h gives 5, so nothing happens; 2 h gives 10. Asleep for 3 h gives
		// 3 × 2.0 = 6, which applies.
		delta = (int) ((int) ((nDate - last_food) / 3600000) * (out_food * speedFactor));
		if(delta > 5)
		{
			last_food = nDate;
			if(food < 20){
				this.add_score(-delta);
				if(food < 0) {
					this.add_doctor(-delta);
				}
			}
			if(food >= 0 && !isSleeps){
				this.add_fical(delta);
			}
				this.add_food(-delta);
				this.add_weight(-delta);
		}
		// Asleep for 1 h gives 1.6, truncated to 1.
		delta = (int) ((int) ((nDate - last_happy) / 3600000) * (out_happy * speedFactor));
		if(delta!=0) {
			last_happy = nDate;
			if (happy < 20) {
				this.add_score(-delta);
				if (happy < 0) {
					this.add_doctor(-delta);
				}
			}
			this.add_happy(-delta);
		}
		if(fical > 40)
		{
			// Above 40, the loss per hour is fical / 15 in integer steps, e.g. 60 gives 4, with no
			// sleep slowdown. Otherwise it is 1 per hour scaled by speedFactor, so a single
			// sleeping hour rounds to 0 and waits.
			delta = (int) ((nDate - last_wash) / 3600000) * (fical/15);
			if(delta!=0) {
				last_wash = nDate;
				this.add_score(-delta);
				this.add_doctor(-delta);
				this.add_wash(-delta);
			}
		}else
		{
			delta = (int) ((int) ((nDate - last_wash) / 3600000) * speedFactor) ;
			if(delta!=0) {
				last_wash = nDate;
				if (wash < 20) {
					this.add_score(-delta);
					this.add_doctor(-delta);
				}
				this.add_wash(-delta);
			}
		}
		delta = (int) ((nDate - last_discipline) / 3600000);
		if(delta!=0 && !isSleeps)
		{
			last_discipline = nDate;
			if(!needDiscipline) {
				// Each awake hour has a 1-in-14 chance (nextInt(14) == 0) to raise needDiscipline.
				// Once it is raised, discipline drops 7 per hour, 2 + 5 across the two calls.
				for (int i =0; i< delta; i++){
					int rp = new Random().nextInt(14);
					if (rp == 0) {
						needDiscipline = true;
					}
				}
			}else
			{
				this.add_discipline(-delta*2);
				this.add_discipline(-delta*5);
			}
		}
		// Reaching the -10 floor clears the request.
		if(this.discipline < -9) {
			needDiscipline = false;
		}
		Gdx.app.log(String.valueOf(nDate), "nDate");
		Gdx.app.log(String.valueOf(this.sleeps), "sleeps");
		Gdx.app.log(String.valueOf(this.doctor), "doctor");
		Gdx.app.log(String.valueOf(this.food), "food");
		Gdx.app.log(String.valueOf(this.wash), "wash");
		Gdx.app.log(String.valueOf(this.discipline), "discipline");
		// At most one save per call, and only after some change.
		if(tryToSave){
			PtSaver();
			tryToSave = false;
		}
	}
	 public boolean rips1()
   {
	   boolean   result = false;
		// Fires once: isForsleep stops dec_params and blocks a repeat, and the state is saved
		// immediately.
		if(doctor <= -120 && !isForsleep){
			result = true;
			isForsleep = true;
			PtSaver();
		}
		return result;
   }
	 public void PtSaver(){
		 // Arguments are positional, so their order must match PSaves1's parameters. isEggBorns
		 // and the rate fields are not passed.
		 new PSaver().PSaves1(
		 this.age,
		 this.weight,
		 this.score,
		 this.food,
		 this.doctor,
		 this.happy,
		 this.discipline,
		 this.sleeps,
		 this.fical,
		 this.dress,
		 this.wash,
		 this.gender,
		 this.Birthday,
		 this.last_food,
		 this.last_doctor,
		 this.last_happy,
		 this.last_discipline,
		 this.last_wash,
		 this.last_sleep,
		 this.first_sick,
		 this.isLightOff,
		 this.isSleeps ,
		 this.doctorsleep,
		 this.isForsleep,
		 this.needDiscipline);
		 Gdx.app.log("saved", "message");
	 }
	 public boolean PetLoad(){
		 boolean result = false;
		 PSaver.PetRecord rec = new PSaver().PLoads();
		 // A null record leaves the pet as it is and returns false; a loaded pet clears isEggBorns
		 // so dec_params runs.
		 if (rec!=null){
			 isEggBorns=false;
			  this.age = rec.age;
				this.weight=rec.weight;
				this.score=rec.score;
				this.food=rec.food;
				this.doctor=rec.doctor;
				this.happy=rec.happy;
				this.discipline=rec.discipline;
				this.sleeps=rec.sleeps;
				this.fical=rec.fical;
				this.dress=rec.dress;
				this.wash=rec.wash;
				this.gender=rec.gender;
				this.isLightOff=rec.isLightOff;
				this.isSleeps=rec.isSleeps;
				this.doctorsleep=rec.doctorsleep;
				this.isForsleep=rec.isForsleep;
				this.needDiscipline=rec.needDiscipline;
				this.Birthday = rec.Birthday;
				this.last_food = rec.last_food;
				this.last_doctor = rec.last_doctor;
				this.last_happy = rec.last_happy;
				this.last_discipline = rec.last_discipline;
				this.last_wash = rec.last_wash;
				this.last_sleep = rec.last_sleep;
				this.first_sick = rec.first_sick ;
			 result = true;
		 }
		 return result;
	 }
}
