/*
 * Binds the vehicle dashboard widgets of an activity once, in the constructor, and then rewrites
 * them on each UpdateSpeedInfo call with formatted fuel, mileage, a percentage value, speed, and
 * the engine and lock icons. A vehicle id stored in currentVehicleId selects the name label's text
 * from a fixed switch table covering ids 400 through 611. setVehicleId stores the id and refreshes
 * the label, and each update applies the stored id again. ShowSpeed and HideSpeed show or hide the
 * whole panel through Utils, and the constructor starts it hidden. Every method here changes
 * views, so Android requires the calls to run on the thread that owns those views, normally the UI
 * thread.
 */
package com.telvolor.cr.gui;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvolor.cr.R;
import com.telvolor.cr.gui.Util.SeekArc;
import com.telvolor.cr.gui.Util.Utils;

import java.util.Formatter;

/**
 * Its only state is the view references and currentVehicleId, and every view points into the tree
 * of the activity passed to the constructor. An instance therefore belongs to that one activity's
 * layout and must be built after the layout holding these ids is set.
 */
public class Speedometr {
    /**
     * Shows the speed as plain decimal text, with no unit and no padding.
     */
    public TextView mSpeed;
    /**
     * Receives the fuel amount with a unit suffix, formatted by the two-branch rule in
     * UpdateSpeedInfo.
     */
    public TextView mFuel;
    /**
     * Shows cu_hp divided by ten, followed by a percent sign.
     */
    public TextView mCarHP;
    /**
     * Shows mileage zero-padded to at least six digits, followed by a unit suffix.
     */
    public TextView mMileage;
    /**
     * Arc widget whose progress is set to the raw speed on every update. No scaling is applied
     * here, so the arc's own maximum decides how the speed is drawn.
     */
    public SeekArc mSpeedLine;
    /**
     * Swapped between the engine-on and engine-off drawables by the engine flag.
     */
    public ImageView mEngine;
    /**
     * Swapped between the unlock and lock drawables by the lock flag.
     */
    public ImageView mLock;
    /**
     * Root container with the id speed. ShowSpeed and HideSpeed toggle it as a whole, so every
     * widget inside it appears or disappears together.
     */
    public ConstraintLayout mInputLayout;


    /**
     * Name label filled by setVehicleName, which writes the empty string for any id outside the
     * table.
     */
    public TextView mVehicleName;
    /**
     * Starts at 0, which matches no case in setVehicleName, so the label stays empty for updates
     * until setVehicleId stores a real id.
     */
    private int currentVehicleId = 0;


    public Activity activity;

    /**
     * Looks up every widget once and keeps the references, so later updates never search the view
     * tree again.
     */
    public  Speedometr(Activity activity)
    {
        // Activity.findViewById returns null when the id is not in the current layout. A missing
        // id leaves that field null, and the first update that touches it throws a
        // NullPointerException.
        mInputLayout = activity.findViewById(R.id.speed);
        mSpeed = activity.findViewById(R.id.speed_texti);
        mFuel = activity.findViewById(R.id.fuel);
        mCarHP = activity.findViewById(R.id.hp);
        mMileage = activity.findViewById(R.id.milleage);
        mSpeedLine = activity.findViewById(R.id.speed_lines);
        mEngine = activity.findViewById(R.id.engine);
        mLock = activity.findViewById(R.id.unlock);
        mVehicleName = activity.findViewById(R.id.vehicle_name);

        // The panel starts hidden and stays hidden until ShowSpeed is called. The same false
        // argument is passed here as in HideSpeed.
        Utils.HideLayout(mInputLayout,false);
        // Sets the label to the text for id 400 without storing that id. currentVehicleId stays 0,
        // so if UpdateSpeedInfo runs before setVehicleId, it replaces this text with the empty
        // string.
        setVehicleName(400);
    }



    /**
     * Rewrites every bound widget from one snapshot of values. Each widget is set on its own, so
     * the order of the steps does not matter, and a repeated call with the same values redraws the
     * same text and images.
     */
    public void UpdateSpeedInfo(int speed, int fuel, int cu_hp, int milleage, int engine, int light, int belt, int lock)
    {
        // Integer division truncates toward zero: cu_hp 1000 gives 100, 995 gives 99, and 9 gives
        // 0.
        int hp = cu_hp / 10;
        String str;
        // Amounts up to 99 get one literal zero in front of the number, so 42 shows as "042 литр."
        // and 7 as "07 литр.". A negative amount also lands here, so -5 shows as "0-5 литр.".
        if(fuel <= 99)
        {
            str = new Formatter().format("0%d литр.", fuel).toString();
            mFuel.setText(str);
        }
        else if(fuel > 99)
        {
            // Any amount of 100 or more is printed unchanged, so 120 shows as "120 литр.".
            // Together with the branch above, every int value produces some text.
            str = new Formatter().format("%d литр.", fuel).toString();
            mFuel.setText(str);
        }
        // The %06d pattern pads to at least six characters, so 1234 becomes "001234 км". Values
        // wider than six digits print in full, and a negative value keeps its sign inside the
        // width, so -1234 becomes "-01234 км".
        str = new Formatter().format("%06d км", milleage).toString();
        mMileage.setText(str);
        // Passing the percent sign through %s avoids escaping it in the pattern. With hp at 87,
        // the text is "87%".
        str = new Formatter().format("%d%s", hp, "%").toString();
        mCarHP.setText(str);
        // Speed is passed to the arc as is. Any clamping to the arc's range is left to SeekArc.
        mSpeedLine.setProgress(speed);

        // Both branches produce the decimal text of speed, so 0 shows as "0" and 85 as "85".
        if(speed == 0)
            mSpeed.setText("0");
        else
            mSpeed.setText(String.valueOf(speed));

        // Only the exact value 1 shows the engine-on image. Any other value, including 2 or a
        // negative number, shows the engine-off image.
        if(engine == 1)
            mEngine.setImageResource(R.drawable.engineon);
        else
            mEngine.setImageResource(R.drawable.engineoff);

        // The value 1 shows the unlock image. Every other value shows the lock image.
        if(lock == 1)
            mLock.setImageResource(R.drawable.unlock);
        else
            mLock.setImageResource(R.drawable.lock);

        // Applies the stored id again on every update, so the label keeps matching the last id
        // given to setVehicleId. Before setVehicleId is first called, the stored 0 empties the
        // label.
        setVehicleName(currentVehicleId);
    }


    /**
     * Stores the id first and then refreshes the label, so later UpdateSpeedInfo calls keep
     * showing the same name. An id outside 400 through 611 is still stored, and it empties the
     * label on every later update.
     */
    public void setVehicleId(int id) {
        currentVehicleId = id;
        setVehicleName(id);

    }

    /**
     * Maps a vehicle id to fixed label text through a switch with one case for each id from 400
     * through 611, then writes the text to mVehicleName. There is no range check or fallback text,
     * so any other id leaves the empty default.
     */
    private void setVehicleName(int id) {
        // The empty default is what gets shown for any id that no case matches.
        String nameText = "";
        // The switch uses exact id matches with no range logic. To add a vehicle, add a new case
        // with its own break, because a missing break would fall through and overwrite nameText
        // with the next case's text.
        switch (id) {
            case 400:
                nameText = "BMW X6M F16";
                break;
            case 401:
                nameText = "VAZ 2101";
                break;
            case 402:
                nameText = "Neesedes-Benz GT63s";
                break;
            case 403:
                nameText = "Renault Premium";
                break;
            case 404:
                nameText = "VAZ 2107";
                break;
            case 405:
                nameText = "Audi RS6 C7";
                break;
            case 406:
                nameText = "ЗИЛ 131 Самосвал";
                break;
            case 407:
                nameText = "Пожарка";
                break;
            case 408:
                nameText = "Мусоровоз";
                break;
            case 409:
                nameText = "Лимузин";
                break;
            case 410:
                nameText = "Mercedes-Benz CLS63 AMG";
                break;
            case 411:
                nameText = "Aston Martin DB11";
                break;
            case 412:
                nameText = "VAZ 2106";
                break;
            case 413:
                nameText = "Gazelle 3221";
                break;
            case 414:
                nameText = "Автобус";
                break;
            case 415:
                nameText = "Lamborghini Aventador S";
                break;
            case 416:
                nameText = "Скорая";
                break;
            case 417:
                nameText = "Leviathn";
                break;
            case 418:
                nameText = "Volkswagen Multivan T6";
                break;
            case 419:
                nameText = "Mercedes-Benz E420 W210";
                break;
            case 420:
                nameText = "Под замену (405)";
                break;
            case 421:
                nameText = "Mercedes-Benz S600 W140";
                break;
            case 422:
                nameText = "Chevrole. t";
                break;
            case 423:
                nameText = "MrWhoop";
                break;
            case 424:
                nameText = "CM\u0417";
                break;
            case 425:
                nameText = "Hunter";
                break;
            case 426:
                nameText = "BMW M5 E39";
                break;
            case 427:
                nameText = "Инкасатор";
                break;
            // Id 428 has the same text as 427, and other pairs such as 537 and 538 or 569 and 570
            // also share text. The label therefore cannot be used to recover which id is active.
            case 428:
                nameText = "Инкасатор";
                break;
            case 429:
                nameText = "Mercedes-Benz GT-R";
                break;
            case 430:
                nameText = "Predator";
                break;
            case 431:
                nameText = "Лиаз 677";
                break;
            case 432:
                nameText = "Танк";
                break;
            case 433:
                nameText = "Маты военка";
                break;
            case 434:
                nameText = "Hotknife";
                break;
            case 435:
                nameText = "Прицеп";
                break;
            case 436:
                nameText = "Mitsubishi Lancer Evo X";
                break;
            case 437:
                nameText = "Икарус";
                break;
            case 438:
                nameText = "Такси";
                break;
            case 439:
                nameText = "VAZ 2108";
                break;
            case 440:
                nameText = "Mercedes-Benz V-Class W447";
                break;
            case 441:
                nameText = "RCcar";
                break;
            case 442:
                nameText = "Volvo V60";
                break;
            case 443:
                nameText = "Автовоз";
                break;
            case 444:
                nameText = "Монстр";
                break;
            case 445:
                nameText = "Acura TSX";
                break;
            case 446:
                nameText = "Squalo";
                break;
            case 447:
                nameText = "Водный верт";
                break;
            case 448:
                nameText = "Pizzaboy";
                break;
            case 449:
                nameText = "Прицеп";
                break;
            case 450:
                nameText = "краш";
                break;
            case 451:
                nameText = "McLaren 600LT";
                break;
            case 452:
                nameText = "Speeder";
                break;
            case 453:
                nameText = "Reefer";
                break;
            case 454:
                nameText = "Яхта";
                break;
            case 455:
                nameText = "Грейдер";
                break;
            case 456:
                nameText = "фсин";
                break;
            case 457:
                nameText = "Гольф кар";
                break;
            case 458:
                nameText = "VAZ 2114";
                break;
            case 459:
                nameText = "инко";
                break;
            case 460:
                nameText = "Водн самолет";
                break;
            case 461:
                nameText = "Ducati SuperSport S";
                break;
            case 462:
                nameText = "Racer Sport";
                break;
            case 463:
                nameText = "Ducati XDiavel S";
                break;
            case 464:
                nameText = "RCplane";
                break;
            case 465:
                nameText = "RCheli";
                break;
            case 466:
                nameText = "BMW M5 F90";
                break;
            case 467:
                nameText = "Mercedes-Benz S600 W140";
                break;
            case 468:
                nameText = "Aprilla MXV 450";
                break;
            case 469:
                nameText = "Sparrow";
                break;
            case 470:
                nameText = "тигр";
                break;
            case 471:
                nameText = "Квадроцикл";
                break;
            case 472:
                nameText = "Coastg";
                break;
            case 473:
                nameText = "Dinghy";
                break;
            case 474:
                nameText = "самповкая";
                break;
            case 475:
                nameText = "Audi Q7";
                break;
            case 476:
                nameText = "Истребитель";
                break;
            case 477:
                nameText = "Mazda RX-7";
                break;
            case 478:
                nameText = "самп";
                break;
            case 479:
                nameText = "GAZ Volga 2410";
                break;
            case 480:
                nameText = "BMW Z4 M40i";
                break;
            case 481:
                nameText = "Велосипед Аист";
                break;
            case 482:
                nameText = "инко";
                break;
            case 483:
                nameText = "Mercedes-Benz Sprinter 319CDL";
                break;
            case 484:
                nameText = "Теплоход";
                break;
            case 485:
                nameText = "Газ Аэро";
                break;
            case 486:
                nameText = "Бульдозер";
                break;
            case 487:
                nameText = "Верт";
                break;
            case 488:
                nameText = "News Верт";
                break;
            case 489:
                nameText = "Volvo XC90";
                break;
            case 490:
                nameText = "Range Rover SVR";
                break;
            case 491:
                nameText = "VAZ 2110";
                break;
            case 492:
                nameText = "VAZ 2109";
                break;
            case 493:
                nameText = "Jetmax";
                break;
            case 494:
                nameText = "BMW I8 EDrive";
                break;
            case 495:
                nameText = "Ford Raptor F-150";
                break;
            case 496:
                nameText = "Volkswagen Golf GTI2";
                break;
            case 497:
                nameText = "Пол Верт";
                break;
            case 498:
                nameText = "Mercedes-Benz Sprinter";
                break;
            case 499:
                nameText = "ГАЗ 53";
                break;
            case 500:
                nameText = "ГАЗ 69";
                break;
            case 501:
                nameText = "RCgobl";
                break;
            case 502:
                nameText = "Nissan GT-R R35";
                break;
            case 503:
                nameText = "Dodge Demon SRT";
                break;
            case 504:
                nameText = "Bloodra";
                break;
            case 505:
                nameText = "Cadillac Escalade";
                break;
            case 506:
                nameText = "Porsche 911 Carrera S";
                break;
            case 507:
                nameText = "Audi A4";
                break;
            case 508:
                nameText = "УАЗ Буханка";
                break;
            case 509:
                nameText = "Велосипед Урал";
                break;
            case 510:
                nameText = "Горный Велосипед";
                break;
            case 511:
                nameText = "Beagle";
                break;
            case 512:
                nameText = "Cropdast";
                break;
            case 513:
                nameText = "Stunt";
                break;
            case 514:
                nameText = "Камаз 54115";
                break;
            case 515:
                nameText = "КАЗ";
                break;
            case 516:
                nameText = "Volkswagen Polo";
                break;
            case 517:
                nameText = "РАФ Латвия";
                break;
            case 518:
                nameText = "ЕРАЗ 977";
                break;
            case 519:
                nameText = "Shamal";
                break;
            case 520:
                nameText = "Истребитель";
                break;
            case 521:
                nameText = "BMW S 1000 RR";
                break;
            case 522:
                nameText = "Kawasaki Ninja H2R";
                break;
            case 523:
                nameText = "Yamaha FZ-10";
                break;
            case 524:
                nameText = "Цементовоз";
                break;
            case 525:
                nameText = "Эвакуатор";
                break;
            case 526:
                nameText = "Infiniti Q60S";
                break;
            case 527:
                nameText = "BMW M3 E46";
                break;
            case 528:
                nameText = "Труповоз";
                break;
            case 529:
                nameText = "VAZ 2172";
                break;
            case 530:
                nameText = "Погрузщик";
                break;
            case 531:
                nameText = "Трактор";
                break;
            case 532:
                nameText = "Комбайн";
                break;
            case 533:
                nameText = "Audi R8 V10";
                break;
            case 534:
                nameText = "BMW M3 E30";
                break;
            case 535:
                nameText = "Slamvan";
                break;
            case 536:
                nameText = "Volvo 242DL";
                break;
            case 537:
                nameText = "Поезд";
                break;
            case 538:
                nameText = "Поезд";
                break;
            case 539:
                nameText = "Возд Подушка";
                break;
            case 540:
                nameText = "Mazda Sedan 3";
                break;
            case 541:
                nameText = "Ferrari 488 GTB";
                break;
            case 542:
                nameText = "Niva Urban";
                break;
            case 543:
                nameText = "Chevrolette Camaro ZL1";
                break;
            case 544:
                nameText = "Пожарка";
                break;
            case 545:
                nameText = "Москвич 400";
                break;
            case 546:
                nameText = "Hyundai Solaris 2021";
                break;
            case 547:
                nameText = "Toyota Mark II";
                break;
            case 548:
                nameText = "Воен Верт";
                break;
            case 549:
                nameText = "VAZ 1111";
                break;
            case 550:
                nameText = "Toyota Camry 3.5";
                break;
            case 551:
                nameText = "Alfa Romeo Gullia";
                break;
            case 552:
                nameText = "Фургон уборщ";
                break;
            case 553:
                nameText = "Кукурузник";
                break;
            case 554:
                nameText = "УАЗ 3303";
                break;
            case 555:
                nameText = "ZAZ 968";
                break;
            case 556:
                nameText = "Монстр";
                break;
            case 557:
                nameText = "Монстр";
                break;
            case 558:
                nameText = "BMW M4 F84";
                break;
            case 559:
                nameText = "то же, что и 547";
                break;
            case 560:
                nameText = "Subaru WRX STI";
                break;
            case 561:
                nameText = "Москвич 427";
                break;
            case 562:
                nameText = "Nissan Skyline R34";
                break;
            case 563:
                nameText = "Спас верт";
                break;
            case 564:
                nameText = "RCtank";
                break;
            case 565:
                nameText = "Mercedes-Benz A45 AMG";
                break;
            case 566:
                nameText = "ВАЗ 2104";
                break;
            case 567:
                nameText = "Savana";
                break;
            case 568:
                nameText = "Bandito";
                break;
            case 569:
                nameText = "Вагон";
                break;
            case 570:
                nameText = "Вагон";
                break;
            case 571:
                nameText = "Карт";
                break;
            case 572:
                nameText = "Газонокосилка";
                break;
            case 573:
                nameText = "Ралли Грузовки";
                break;
            case 574:
                nameText = "Уборш улиц";
                break;
            case 575:
                nameText = "ГАЗ 20";
                break;
            case 576:
                nameText = "АЗЛК 408";
                break;
            case 577:
                nameText = "AT 400";
                break;
            case 578:
                nameText = "ЗИЛ Борт";
                break;
            case 579:
                nameText = "Mercedes-Benz G65 AMG";
                break;
            case 580:
                nameText = "ГАЗ 13";
                break;
            case 581:
                nameText = "Suzuki GSX-R750";
                break;
            case 582:
                nameText = "СМИ Фург";
                break;
            case 583:
                nameText = "Tug";
                break;
            case 584:
                nameText = "Цистерна";
                break;
            case 585:
                nameText = "VAZ 2115";
                break;
            case 586:
                nameText = "Yamaha YZF-R6";
                break;
            case 587:
                nameText = "Ford Focus RS";
                break;
            case 588:
                nameText = "Лиаз Кафе";
                break;
            case 589:
                nameText = "Volkswagen Golf GTI";
                break;
            case 590:
                nameText = "Вагон";
                break;
            case 591:
                nameText = "Прицеп";
                break;
            case 592:
                nameText = "Androm";
                break;
            case 593:
                nameText = "Dodo";
                break;
            case 594:
                nameText = "RCcam";
                break;
            case 595:
                nameText = "Launch";
                break;
            case 596:
                nameText = "BMW Мил";
                break;
            case 597:
                nameText = "PRIORA мил";
                break;
            case 598:
                nameText = "GETTA мил";
                break;
            case 599:
                nameText = "samp мил";
                break;
            case 600:
                nameText = "АЗЛК 2335";
                break;
            case 601:
                nameText = "БДРМ";
                break;
            case 602:
                nameText = "\u0410lpha";
                break;
            case 603:
                nameText = "Ford Mustang GT";
                break;
            case 604:
                nameText = "Porsche Panamera S";
                break;
            case 605:
                nameText = "Космоа вто";
                break;
            case 606:
                nameText = "Прицеп";
                break;
            case 607:
                nameText = "Прицеп";
                break;
            case 608:
                nameText = "Лестница";
                break;
            case 609:
                nameText = "Авиа";
                break;
            case 610:
                nameText = "Плуг";
                break;
            // Id 611 is the highest id with a case. Ids above it fall past the switch and keep the
            // empty default.
            case 611:
                nameText = "Прицеп уборщ";
                break;
        }
        // This runs for every id, matched or not, so an unknown id always clears any earlier name
        // instead of leaving it on screen.
        mVehicleName.setText(nameText);
    }

    /**
     * Makes the panel and all its widgets visible. Updates made while the panel was hidden are
     * already applied, so the current values appear at once.
     */
    public void ShowSpeed()
    {
        Utils.ShowLayout(mInputLayout, false);
    }

    /**
     * Hides the panel. The widgets keep their text and images, and UpdateSpeedInfo goes on
     * changing them while the panel is hidden.
     */
    public void HideSpeed()
    {
        Utils.HideLayout(mInputLayout, false);
    }

}
